/*
 * A mutable data holder for a commodity record with plain getters and setters and no validation or
 * derived values. Every field is a String except isShop, which is a boxed Boolean. Counts, price
 * and time are stored as text, so any numeric or date parsing is left to code that reads them.
 */
package cn.ellarex.bean;

public class CommodityPo {
	/**
	 * As a boxed Boolean this stays null until it is set, and unboxing a null getIsShop result
	 * into a boolean throws a NullPointerException.
	 */
	private Boolean isShop;

	private String id;

	private String type;

	private String title;

	private String description;

	private String url;

	private String imageid;

	/**
	 * The price is kept as text, so formatting and arithmetic are not done here.
	 */
	private String price;

	private String imageids;

	private String source;

	/**
	 * The add time is stored as an unparsed string, so this class makes no assumption about its
	 * format or time zone.
	 */
	private String addtime;

	private String sinaShareImageUrl;
	
	/**
	 * The like, comment and collected counts are strings, so a caller must parse them before
	 * comparing or adding them.
	 */
	private String likecount;
	
	private String commentcount;
	
	private String editorimageid;
	
	private String collectedcount;
	
	private String editorname;
	
	private String editorid;
	
	private String shareurl;

	public Boolean getIsShop() {
		return isShop;
	}

	public void setIsShop(Boolean isShop) {
		this.isShop = isShop;
	}

	public String getSinaShareImageUrl() {
		return sinaShareImageUrl;
	}

	public void setSinaShareImageUrl(String sinaShareImageUrl) {
		this.sinaShareImageUrl = sinaShareImageUrl;
	}

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public String getAddtime() {
		return addtime;
	}
	
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	
	public String getCollectedcount() {
		return collectedcount;
	}
	
	public void setCollectedcount(String collectedcount) {
		this.collectedcount = collectedcount;
	}
	
	public String getCommentcount() {
		return commentcount;
	}
	
	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getEditorid() {
		return editorid;
	}
	
	public void setEditorid(String editorid) {
		this.editorid = editorid;
	}
	
	public String getEditorimageid() {
		return editorimageid;
	}
	
	public void setEditorimageid(String editorimageid) {
		this.editorimageid = editorimageid;
	}
	
	public String getEditorname() {
		return editorname;
	}
	
	public void setEditorname(String editorname) {
		this.editorname = editorname;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getImageids() {
		return imageids;
	}
	
	public void setImageids(String imageids) {
		this.imageids = imageids;
	}
	
	public String getLikecount() {
		return likecount;
	}
	
	public void setLikecount(String likecount) {
		this.likecount = likecount;
	}
	
	public String getPrice() {
		return price;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
