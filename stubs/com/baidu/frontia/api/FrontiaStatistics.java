// Stand-in for the unavailable Baidu Frontia SDK (com.baidu.frontia.api): page-view statistics, recorded in memory and sent nowhere.
package com.baidu.frontia.api;

import com.baidu.mobstat.SendStrategyEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the settings and page views it is told about. Nothing is sent.
 */
public class FrontiaStatistics {

	private String reportId;
	private String channel;
	private boolean exceptionLogEnabled;
	private boolean started;
	private SendStrategyEnum sendStrategy;
	private int sendInterval;
	private int maxDelay;
	private boolean onlyWifi;

	/** Number of pageviewStart calls per page name */
	private final Map<String, Integer> pageStarts = new HashMap<String, Integer>();
	/** Number of pageviewEnd calls per page name */
	private final Map<String, Integer> pageEnds = new HashMap<String, Integer>();

	public FrontiaStatistics() {
	}

	public synchronized void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public synchronized void setAppDistributionChannel(String channel) {
		this.channel = channel;
	}

	public synchronized void enableExceptionLog() {
		exceptionLogEnabled = true;
	}

	/**
	 * Starts collecting. The arguments are recorded as given.
	 */
	public synchronized void start(SendStrategyEnum sendStrategy, int sendInterval, int maxDelay, boolean onlyWifi) {
		this.sendStrategy = sendStrategy;
		this.sendInterval = sendInterval;
		this.maxDelay = maxDelay;
		this.onlyWifi = onlyWifi;
		started = true;
	}

	public synchronized void pageviewStart(Object page, String name) {
		count(pageStarts, name);
	}

	public synchronized void pageviewEnd(Object page, String name) {
		count(pageEnds, name);
	}

	private static void count(Map<String, Integer> counts, String name) {
		Integer count = counts.get(name);
		counts.put(name, count == null ? 1 : count + 1);
	}

	@Override
	public synchronized String toString() {
		return "FrontiaStatistics[reportId=" + reportId + ", channel=" + channel
				+ ", exceptionLog=" + exceptionLogEnabled + ", started=" + started
				+ ", strategy=" + sendStrategy + ", interval=" + sendInterval
				+ ", maxDelay=" + maxDelay + ", onlyWifi=" + onlyWifi
				+ ", pageStarts=" + pageStarts + ", pageEnds=" + pageEnds + "]";
	}
}
