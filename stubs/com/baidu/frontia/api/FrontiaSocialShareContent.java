// Stand-in for the unavailable Baidu Frontia SDK (com.baidu.frontia.api): content for social sharing.
package com.baidu.frontia.api;

/**
 * Content to share. The project only creates it, so the stand-in carries no fields.
 */
public class FrontiaSocialShareContent {

	public FrontiaSocialShareContent() {
	}
}
