// Stand-in for the unavailable Baidu mobile statistics SDK (com.baidu.mobstat): when collected statistics would be sent.
package com.baidu.mobstat;

/**
 * When statistics reports are sent. The stand-in sends nothing; the value is only recorded.
 */
public enum SendStrategyEnum {
	/** Send when the app starts */
	APP_START
}
