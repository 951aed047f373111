package com.evvodex.trigsams.entity;

import com.developer.model.NewsItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * News item behind NewsItem. The title and picture the interface asks for come from pubTitle and
 * pubContent. hitCount is the only numeric field and starts at 0.
 */
public class CampusNewsData implements NewsItem
{

	/**
	 * 校园新闻.
	 */ 
	private static final long serialVersionUID = -2692019996927563495L;

	/**
	 * 新闻类型.
	 */
	private String newsType = ""; 

	/**
	 * 新闻标题.
	 */
	private String pubTitle = ""; 

	/**
	 * 图片地址.
	 */
	private String imegeUrl = ""; 

	/**
	 * 简介.
	 */
	private String pubIntroduce = ""; 

	/**
	 * 访问地址.
	 */
	private String pubContentUrl = ""; 

	/**
	 * 发表时间.
	 */
	private String pubTime = ""; 

	/**
	 * 发布人.
	 */
	private String pubPerson = ""; 

	/**
	 * 完整正文.
	 */
	private String pubContent = ""; 

	/**
	 * 是否置顶.
	 */
	private String isTop = ""; 

	/**
	 * 是否热点.
	 */
	private String isHot = ""; 

	/**
	 * 点击次数.
	 */
	private int hitCount = 0; 

	/**
	 * 校园文章序列化.
	 * 
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	/**
	 * 从html中获取图片路径.
	 * 
	 * @param html
	 *            html
	 * @return 图片地址, null when no src attribute holds a quoted value
	 */
	private String getImageString(String html) 
	{
		// Group 1 captures the opening quote, and \1 requires the same quote to close. So src =
		// 'a.png' yields a.png, while an unquoted src=a.png yields nothing. Only the first match
		// in the html is used.
		Matcher src = Pattern.compile("src\\s*=\\s*([\"'])(.*?)\\1").matcher(html);

		return src.find() ? src.group(2) : null;
	}

	/**
	 * 判断html中是否有图片.
	 * 
	 * @param html
	 *            html
	 * @return true, if successful
	 */
	private boolean haveImage(String html) 
	{
		// Plain case-sensitive substring test: any "src" in the text passes, even outside a tag,
		// and "SRC" does not.
		return -1 != html.indexOf("src"); 
	}

	/**
	 * 获取点击次数.
	 * 
	 * @return the hitCount
	 */
	public int getHitCount()
	{
		return hitCount;
	}

	/**
	 * 获取图片url.
	 * 
	 * @return the imegeUrl
	 */
	public String getImegeUrl()
	{
		return imegeUrl;
	}

	/**
	 * 获取是否热点.
	 * 
	 * @return the isHot
	 */
	public String getIsHot()
	{
		return isHot;
	}

	/**
	 * 获取是否置顶.
	 * 
	 * @return the isTop
	 */
	public String getIsTop()
	{
		return isTop;
	}

	/* (non-Javadoc)
	 * @see com.developer.model.NewsItem#getNewsTitle()
	 */
	@Override
	public String getNewsTitle()
	{
		// Returns the same value as getPubTitle.
		return pubTitle;
	}

	/**
	 * 获取通知类型.
	 * 
	 * @return the newsType
	 */
	public String getNewsType()
	{
		return newsType;
	}

	/* (non-Javadoc)
	 * @see com.developer.model.NewsItem#getPictureUrl()
	 */
	@Override
	public String getPictureUrl()
	{
		// Taken from pubContent, not from imegeUrl. Null when the text has no "src" or no quoted
		// src value. pubContent must not be null, since indexOf is called on it.
		return haveImage(pubContent) ? getImageString(pubContent) : null;
	}

	/**
	 * 获取完整正文.
	 * 
	 * @return the pubContent
	 */
	public String getPubContent()
	{
		return pubContent;
	}

	/**
	 * 获取访问地址.
	 * 
	 * @return the pubContentUrl
	 */
	public String getPubContentUrl()
	{
		return pubContentUrl;
	}

	/**
	 * 获取简介.
	 * 
	 * @return the pubIntroduce
	 */
	public String getPubIntroduce()
	{
		return pubIntroduce;
	}

	/**
	 * 获取发布者.
	 * 
	 * @return the pubPerson
	 */
	public String getPubPerson()
	{
		return pubPerson;
	}

	/**
	 * 获取发表时间.
	 * 
	 * @return the pubTime
	 */
	public String getPubTime()
	{
		return pubTime;
	}

	/**
	 * 获取发布标题.
	 * 
	 * @return the pubTitle
	 */
	public String getPubTitle()
	{
		return pubTitle;
	}

	/**
	 * 设置点击次数.
	 * 
	 * @param hitCount
	 *            the hitCount to set
	 */
	public void setHitCount(int hitCount)
	{
		this.hitCount = hitCount;
	}

	/**
	 * 设置图片url.
	 * 
	 * @param imegeUrl
	 *            the imegeUrl to set
	 */
	public void setImegeUrl(String imegeUrl)
	{
		this.imegeUrl = imegeUrl;
	}

	/**
	 * 设置是否热点.
	 * 
	 * @param isHot
	 *            the isHot to set
	 */
	public void setIsHot(String isHot)
	{
		this.isHot = isHot;
	}

	/**
	 * 设置是否置顶.
	 * 
	 * @param isTop
	 *            the isTop to set
	 */
	public void setIsTop(String isTop)
	{
		this.isTop = isTop;
	}

	/**
	 * 设置通知类型.
	 * 
	 * @param newsType
	 *            the newsType to set
	 */
	public void setNewsType(String newsType)
	{
		this.newsType = newsType;
	}

	/**
	 * 设置完整正文.
	 * 
	 * @param pubContent
	 *            the pubContent to set
	 */
	public void setPubContent(String pubContent)
	{
		this.pubContent = pubContent;
	}

	/**
	 * 设置访问地址.
	 * 
	 * @param pubContentUrl
	 *            the pubContentUrl to set
	 */
	public void setPubContentUrl(String pubContentUrl)
	{
		this.pubContentUrl = pubContentUrl;
	}

	/**
	 * 设置简介.
	 * 
	 * @param pubIntroduce
	 *            the pubIntroduce to set
	 */
	public void setPubIntroduce(String pubIntroduce)
	{
		this.pubIntroduce = pubIntroduce;
	}

	/**
	 * 设置发布人.
	 * 
	 * @param pubPerson
	 *            the pubPerson to set
	 */
	public void setPubPerson(String pubPerson)
	{
		this.pubPerson = pubPerson;
	}

	/**
	 * 设置发表时间.
	 * 
	 * @param pubTime
	 *            the pubTime to set
	 */
	public void setPubTime(String pubTime)
	{
		this.pubTime = pubTime;
	}

	/**
	 * 设置发布标题.
	 * 
	 * @param pubTitle
	 *            the pubTitle to set
	 */
	public void setPubTitle(String pubTitle)
	{
		this.pubTitle = pubTitle;
	}
}
