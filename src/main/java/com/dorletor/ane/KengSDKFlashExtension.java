package com.dorletor.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Native extension entry point: the AIR runtime calls createContext and then the context's functions.
 */
public class KengSDKFlashExtension implements FREExtension {
    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // Every call returns a new context, whatever contextType is. initialize and dispose do
        // nothing.
        return new KengSDKFlashContext();
    }

    @Override
    public void dispose() {
    }
}
