/*
 * A serializable picture entry for a news article: its own id, the article id, an image source, an
 * index and a description. It can also hold a Newsdetail object for the article. The four-argument
 * constructor fills the article id and picture data but not the picture id or the article object.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class Newsdetailpic implements Serializable
{
	private Integer newsDetailPicId;// 新闻图片编号
	private Integer newsDetailId; // 对应新闻id
	private String newsDetailPicSrc;// 图片地址
	/**
	 * Nothing here sorts by this index or checks it for duplicates, so ordering is left to whoever
	 * reads the pictures.
	 */
	private Integer newsDetailPicIndex;// 图片序号
	private String newsDetailDescribe;// 图片描述
	/**
	 * Neither constructor sets this, so setNewsdetail must be called to attach the article object.
	 */
	private Newsdetail newsdetail;

	public Newsdetailpic()
	{
		super();
	}

	public Newsdetailpic(Integer newsDetailId, String newsDetailPicSrc, Integer newsDetailPicIndex, String newsDetailDescribe)
	{
		super();
		this.newsDetailId = newsDetailId;
		this.newsDetailPicSrc = newsDetailPicSrc;
		this.newsDetailPicIndex = newsDetailPicIndex;
		this.newsDetailDescribe = newsDetailDescribe;
	}

	public String getNewsDetailDescribe()
	{
		return newsDetailDescribe;
	}

	public Integer getNewsDetailId()
	{
		return newsDetailId;
	}

	public Integer getNewsDetailPicId()
	{
		return newsDetailPicId;
	}

	public Integer getNewsDetailPicIndex()
	{
		return newsDetailPicIndex;
	}

	public String getNewsDetailPicSrc()
	{
		return newsDetailPicSrc;
	}

	public Newsdetail getNewsdetail()
	{
		return newsdetail;
	}

	public void setNewsDetailDescribe(String newsDetailDescribe)
	{
		this.newsDetailDescribe = newsDetailDescribe;
	}

	public void setNewsDetailId(Integer newsDetailId)
	{
		this.newsDetailId = newsDetailId;
	}

	public void setNewsDetailPicId(Integer newsDetailPicId)
	{
		this.newsDetailPicId = newsDetailPicId;
	}

	public void setNewsDetailPicIndex(Integer newsDetailPicIndex)
	{
		this.newsDetailPicIndex = newsDetailPicIndex;
	}

	public void setNewsDetailPicSrc(String newsDetailPicSrc)
	{
		this.newsDetailPicSrc = newsDetailPicSrc;
	}

	public void setNewsdetail(Newsdetail newsdetail)
	{
		this.newsdetail = newsdetail;
	}

}
