/*
 * Singleton that reads component class names from the game's meta-data, builds the components by
 * reflection, and passes game calls and lifecycle events on to them. init must come first, because
 * getInstance returns null until then. Inside init, the order is: set context and video listener,
 * publish the instance, init ad, extension, pay and the three ads, then the start ad. A missing
 * key or a class that fails to build leaves that component null, and its calls then do nothing.
 */
package kengsdk.dorletor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kengsdk.dorletor.ad.Ad;
import kengsdk.dorletor.ad.AdListener;
import kengsdk.dorletor.ad.BannerAd;
import kengsdk.dorletor.ad.InitAd;
import kengsdk.dorletor.ad.StartFullAd;
import kengsdk.dorletor.extension.SdkExtension;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.pay.OnPayListener;
import kengsdk.dorletor.pay.Pay;
import kengsdk.dorletor.service.VideoAdService;
import kengsdk.dorletor.vector.ActivityLifeCycle;

/**
 * SDK入口：按游戏meta-data中的类名创建各渠道组件并驱动它们
 */
public class KengSDK {
	/**
	 * Set by init and replaced on each later init. destroy never clears it.
	 */
	private static KengSDK _instance = null;

	/**
	 * Interstitial component from KENG_AD, or null.
	 */
	private Ad _ad;
	private BannerAd _bannerAd;
	/**
	 * Typed as Ad, so any Ad subclass works here, not only VideoAd.
	 */
	private Ad _videoAd;
	private Pay _pay;
	private SdkExtension _extension;
	// 插屏、横幅、视频和支付组件
	private List<Object> _components = new ArrayList<Object>();
	// 其中需要Activity生命周期的组件
	private List<ActivityLifeCycle> _lifeCycles = new ArrayList<ActivityLifeCycle>();

	public static KengSDK getInstance() {
		return _instance;
	}

	public static void init(Activity activity, AdListener adListener, final AdListener videoListener,
			OnPayListener payListener) {
		Log.i("KengSDK", "KengSDK init");
		RUtils.setContext(activity);
		VideoAdService.setListener(videoListener);
		KengSDK sdk = new KengSDK();
		// The instance is published before any component is created, so code that calls
		// getInstance while components are built sees it with its fields still unset.
		_instance = sdk;
		// The cast is outside create's try block, so a configured class of the wrong type throws
		// out of init.
		InitAd initAd = (InitAd) create(activity, "KENG_INIT_AD", null, null);
		if (initAd != null) {
			initAd.onInit();
		}
		sdk._extension = (SdkExtension) create(activity, "KENG_EXTENSION", null, null);
		if (sdk._extension != null) {
			sdk._extension.init();
		}
		sdk._pay = (Pay) create(activity, "KENG_PAY", OnPayListener.class, payListener);
		sdk._ad = (Ad) create(activity, "KENG_AD", AdListener.class, adListener);
		sdk._bannerAd = (BannerAd) create(activity, "KENG_BANNER_AD", AdListener.class, adListener);
		// 奖励只经由VideoAdService发放，视频的onActive不再转给游戏
		sdk._videoAd = (Ad) create(activity, "KENG_VIDEO_AD", AdListener.class, new AdListener() {
			// Relays to videoListener. init therefore needs it non-null, or these callbacks throw
			// when the component calls them.
			public void onDataResuest() {
				videoListener.onDataResuest();
			}

			public void onShow() {
				videoListener.onShow();
			}

			public void onClick() {
				videoListener.onClick();
			}

			public void onDismissed() {
				videoListener.onDismissed();
			}

			public void onError(String msg) {
				videoListener.onError(msg);
			}

			public void onActive() {
				Log.i("KengSDK", "视频广告onActive");
			}
		});
		// Order is pay, ad, banner, video. Nulls are left out of _components, and only
		// ActivityLifeCycle implementers join _lifeCycles. The extension and init ad go in neither
		// list.
		for (Object component : new Object[] { sdk._pay, sdk._ad, sdk._bannerAd, sdk._videoAd }) {
			if (component != null) {
				sdk._components.add(component);
			}
			if (component instanceof ActivityLifeCycle) {
				sdk._lifeCycles.add((ActivityLifeCycle) component);
			}
		}
		// Pay is initialized before the ads, and the ads only after all four components are
		// created and registered.
		if (sdk._pay != null) {
			sdk._pay.init();
		}
		for (Ad ad : new Ad[] { sdk._ad, sdk._bannerAd, sdk._videoAd }) {
			if (ad != null) {
				ad.init();
			}
		}
		// The start ad is created last, after the other components are initialized. Its listener
		// removes the container on dismissal or error.
		final StartFullAd startAd = (StartFullAd) create(activity, "KENG_START_AD", null, null);
		if (startAd != null) {
			startAd.start(new AdListener() {
				public void onDataResuest() {
				}

				public void onShow() {
					Log.i("KengSDK", "开屏广告展示");
				}

				public void onClick() {
					Log.i("KengSDK", "开屏广告点击");
				}

				public void onDismissed() {
					startAd.close();
				}

				public void onError(String msg) {
					Log.i("KengSDK", "开屏广告失败：" + msg);
					startAd.close();
				}

				public void onActive() {
				}
			});
		}
	}

	/**
	 * 按meta-data中的类名创建组件，listenerType为null时用(Context)或无参构造
	 */
	private static Object create(Activity activity, String key, Class<?> listenerType, Object listener) {
		// For example, meta-data KENG_AD holding a class name selects that class. A missing key
		// returns null without logging.
		String name = RUtils.getMetaDataKey(activity, key);
		if (name == null) {
			return null;
		}
		try {
			Class<?> pClass = Class.forName(name);
			if (listenerType != null) {
				// getConstructor needs an exact public (Context, listenerType) signature, e.g.
				// (Context, AdListener). Without it, the exception is caught and null is returned.
				return pClass.getConstructor(Context.class, listenerType).newInstance(activity, listener);
			}
			// Without a listener type, the first public one-parameter constructor gets the
			// activity, whatever its declared type. getConstructors returns them in no fixed
			// order. If there is none, the no-argument constructor is used.
			for (java.lang.reflect.Constructor<?> constructor : pClass.getConstructors()) {
				if (constructor.getParameterTypes().length == 1) {
					return constructor.newInstance(activity);
				}
			}
			return pClass.newInstance();
		} catch (Exception e) {
			Log.e("KengSDK", "无法创建" + key + "：" + name, e);
			return null;
		}
	}

	public Boolean showInterstitial() {
		// false when no interstitial component exists. Otherwise the result is the ad's own show
		// result.
		return this._ad != null && this._ad.show();
	}

	public void showBanner() {
		if (this._bannerAd != null) {
			this._bannerAd.show();
		}
	}

	public void closeBanner() {
		if (this._bannerAd != null) {
			this._bannerAd.close();
		}
	}

	public Boolean showVideo() {
		// false when no video component exists. Otherwise the result is its show result.
		return this._videoAd != null && this._videoAd.show();
	}

	public void pay(int id) {
		if (this._pay != null) {
			this._pay.pay(id);
		}
	}

	/**
	 * Only the extension receives user actions. The lifecycle components do not.
	 */
	public void userAction(String userTag, String param, String[] map) {
		if (this._extension != null) {
			this._extension.userAction(userTag, param, map);
		}
	}

	/**
	 * The same parameters go to each lifecycle component, and the extension does not receive them.
	 */
	public void tickling(Object... param) {
		for (ActivityLifeCycle component : this._lifeCycles) {
			component.tickling(param);
		}
	}

	/**
	 * Lifecycle components first, then the extension. resume and activityResult use the same
	 * order.
	 */
	public void pause() {
		for (ActivityLifeCycle component : this._lifeCycles) {
			component.pause();
		}
		if (this._extension != null) {
			this._extension.onPause();
		}
	}

	public void resume() {
		for (ActivityLifeCycle component : this._lifeCycles) {
			component.resume();
		}
		if (this._extension != null) {
			this._extension.onResume();
		}
	}

	/**
	 * Each lifecycle component receives every result, whatever the request code, and then the
	 * extension receives it too.
	 */
	public void activityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityLifeCycle component : this._lifeCycles) {
			component.activityResult(requestCode, resultCode, data);
		}
		if (this._extension != null) {
			this._extension.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 释放各组件；实例保留，之后的生命周期调用仍可到达
	 */
	public void destroy() {
		Log.i("KengSDK", "KengSDK destroy");
		// Components are destroyed in registration order. Anything that is not an Ad is cast to
		// Pay, which holds because _components only ever gets pay and the three ads. The extension
		// and start ad are not destroyed here.
		for (Object component : this._components) {
			if (component instanceof Ad) {
				((Ad) component).destroy();
			} else {
				((Pay) component).destroy();
			}
		}
	}
}
