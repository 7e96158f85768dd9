/*
 * A serializable news article: title, main picture, author, source, summary, creation and update
 * times, body text, click count, video link, hot and category codes, a type id and a doctor id. It
 * also carries the resolved Newstype and a list of Newsdetailpic pictures. Each picture can point
 * back to its article, but nothing here sets that reference or keeps newsTypeId in step with
 * newstype. With no declared constructor, a new instance has every field null except the picture
 * list.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Newsdetail implements Serializable
{
	private Integer newsDetailId;
	private String newsDetailTitle;// 新闻主题
	private String newsDetailSpicture;// 新闻主图
	private String newsDetailAuthor; // 新闻作者
	private String newsDetailSfrom;// 文章来自
	private String newsDetailAbstract;// 新闻摘要
	private String newsDetailCreatetime;// 新闻创建时间
	private String newsDetailUpdatetime; // 新闻更新时间
	private String newsDetailContent;// 新闻内容
	/**
	 * The count is boxed, so it is null rather than 0 until set, and unboxing an unset count
	 * throws NullPointerException.
	 */
	private Integer newsDetailClicked; // 点击量
	private String newsDetailVideourl;// 视频地址
	/**
	 * Stored as a Short code, and no method here says which values mean hot.
	 */
	private Short newsDetailHot;// 是否热点新闻
	private Short newsDetailClassify;// 新闻类别id
	private Integer newsTypeId; // 对应的分类
	private Integer doctorId;
	private Newstype newstype;// 新闻类别
	/**
	 * This starts as an empty list so getNewsdetailpic returns a usable list on a new instance.
	 * Only setNewsdetailpic(null) makes it null.
	 */
	private List<Newsdetailpic> newsdetailpic = new ArrayList<Newsdetailpic>();// 新闻主体图

	public Integer getDoctorId()
	{
		return doctorId;
	}

	public String getNewsDetailAbstract()
	{
		return newsDetailAbstract;
	}

	public String getNewsDetailAuthor()
	{
		return newsDetailAuthor;
	}

	public Short getNewsDetailClassify()
	{
		return newsDetailClassify;
	}

	public Integer getNewsDetailClicked()
	{
		return newsDetailClicked;
	}

	public String getNewsDetailContent()
	{
		return newsDetailContent;
	}

	public String getNewsDetailCreatetime()
	{
		return newsDetailCreatetime;
	}

	public Short getNewsDetailHot()
	{
		return newsDetailHot;
	}

	public Integer getNewsDetailId()
	{
		return newsDetailId;
	}

	public String getNewsDetailSfrom()
	{
		return newsDetailSfrom;
	}

	public String getNewsDetailSpicture()
	{
		return newsDetailSpicture;
	}

	public String getNewsDetailTitle()
	{
		return newsDetailTitle;
	}

	public String getNewsDetailUpdatetime()
	{
		return newsDetailUpdatetime;
	}

	public String getNewsDetailVideourl()
	{
		return newsDetailVideourl;
	}

	public Integer getNewsTypeId()
	{
		return newsTypeId;
	}

	/**
	 * Returns the stored list itself, so adding to the result changes this article's pictures.
	 */
	public List<Newsdetailpic> getNewsdetailpic()
	{
		return newsdetailpic;
	}

	public Newstype getNewstype()
	{
		return newstype;
	}

	public void setDoctorId(Integer doctorId)
	{
		this.doctorId = doctorId;
	}

	public void setNewsDetailAbstract(String newsDetailAbstract)
	{
		this.newsDetailAbstract = newsDetailAbstract;
	}

	public void setNewsDetailAuthor(String newsDetailAuthor)
	{
		this.newsDetailAuthor = newsDetailAuthor;
	}

	public void setNewsDetailClassify(Short newsDetailClassify)
	{
		this.newsDetailClassify = newsDetailClassify;
	}

	public void setNewsDetailClicked(Integer newsDetailClicked)
	{
		this.newsDetailClicked = newsDetailClicked;
	}

	public void setNewsDetailContent(String newsDetailContent)
	{
		this.newsDetailContent = newsDetailContent;
	}

	public void setNewsDetailCreatetime(String newsDetailCreatetime)
	{
		this.newsDetailCreatetime = newsDetailCreatetime;
	}

	public void setNewsDetailHot(Short newsDetailHot)
	{
		this.newsDetailHot = newsDetailHot;
	}

	public void setNewsDetailId(Integer newsDetailId)
	{
		this.newsDetailId = newsDetailId;
	}

	public void setNewsDetailSfrom(String newsDetailSfrom)
	{
		this.newsDetailSfrom = newsDetailSfrom;
	}

	public void setNewsDetailSpicture(String newsDetailSpicture)
	{
		this.newsDetailSpicture = newsDetailSpicture;
	}

	public void setNewsDetailTitle(String newsDetailTitle)
	{
		this.newsDetailTitle = newsDetailTitle;
	}

	public void setNewsDetailUpdatetime(String newsDetailUpdatetime)
	{
		this.newsDetailUpdatetime = newsDetailUpdatetime;
	}

	public void setNewsDetailVideourl(String newsDetailVideourl)
	{
		this.newsDetailVideourl = newsDetailVideourl;
	}

	public void setNewsTypeId(Integer newsTypeId)
	{
		this.newsTypeId = newsTypeId;
	}

	/**
	 * The caller's list reference is kept instead of copied, so later changes to that list show up
	 * here.
	 */
	public void setNewsdetailpic(List<Newsdetailpic> newsdetailpic)
	{
		this.newsdetailpic = newsdetailpic;
	}

	public void setNewstype(Newstype newstype)
	{
		this.newstype = newstype;
	}

}
