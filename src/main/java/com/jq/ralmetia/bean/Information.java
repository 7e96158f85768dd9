/*
 * Holds the decoded answer of the article calls. The outer lists and both nested entity types keep
 * the server's snake_case JSON keys as field names, such as article_list and list_ico. Gson
 * matches fields by name, so renaming one silently leaves it null after decoding.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of articles with the adverts shown above them; list_ico and picurl are full addresses.
 */
public class Information implements Serializable {
	/**
	 * Either list is null, not empty, when the answer lacks that key.
	 */
	private List<ArticleListEntity> article_list;
	private List<AdDataEntity> ad_data;

	public List<ArticleListEntity> getArticle_list() {
		return article_list;
	}

	public List<AdDataEntity> getAd_data() {
		return ad_data;
	}

	public static class ArticleListEntity implements Serializable {
		private Integer id;
		private String title;
		private String pubdate;
		private String typename;
		private String url;
		private String list_ico;
		/**
		 * click is boxed and is null for an article the JSON gives no count for.
		 */
		private Integer click;

		public Integer getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPubdate() {
			return pubdate;
		}

		public String getTypename() {
			return typename;
		}

		public String getUrl() {
			return url;
		}

		public String getList_ico() {
			return list_ico;
		}

		public Integer getClick() {
			return click;
		}
	}

	/**
	 * Declared static so Gson can create instances without an enclosing Information object.
	 */
	public static class AdDataEntity implements Serializable {
		private Integer id;
		private String title;
		private String picurl;
		private String url;
		private String typename;

		public Integer getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPicurl() {
			return picurl;
		}

		public String getUrl() {
			return url;
		}

		public String getTypename() {
			return typename;
		}
	}
}
