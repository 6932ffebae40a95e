/*
 * Single action value, CLICK. Its enum name is sent as the action query parameter.
 */
package kengsdk.dorletor.ad.monitoring;

public enum AdMonitoringAction {
	CLICK
}
