/*
 * Entity for one browse history row: a nullable row id, the recipe's id, title, author and image
 * id, two counters, a video flag and the time of the view. It has a no-argument constructor, one
 * taking every column, and a getter and setter for each field. MyApplication builds one with a
 * null id and System.currentTimeMillis() when a search result is opened.
 */
package cn.ellarex.bean;

/**
 * One viewed recipe, kept in table RECIPE_BROWSER_HISTORY_BEAN by RecipeBrowserHistoryBeanDao.
 * recipeId is unique, so saving a recipe again replaces its row with the new updateTime.
 */
public class RecipeBrowserHistoryBean {

    /**
     * Boxed so it can be null. MyApplication passes null for a newly viewed recipe.
     */
    private Long id;
    private String recipeId;
    private String title;
    private String author;
    private String recipeImgId;
    /**
     * collectedNum and praiseNum are copied from the search result's collect and like counts at
     * the time of viewing. Later changes on the server do not reach them.
     */
    private int collectedNum;
    private int praiseNum;
    /**
     * Its accessors keep the is prefix of the field name: getIsHasVideo and setIsHasVideo.
     */
    private boolean isHasVideo;
    /**
     * Milliseconds since the epoch when set from System.currentTimeMillis(), as MyApplication
     * does.
     */
    private long updateTime;

    public RecipeBrowserHistoryBean() {
    }

    /**
     * Arguments follow the column order of RecipeBrowserHistoryBeanDao.
     */
    public RecipeBrowserHistoryBean(Long id, String recipeId, String title, String author,
                                    String recipeImgId, int collectedNum, int praiseNum,
                                    boolean isHasVideo, long updateTime) {
        // For example, MyApplication passes: null, recipe id, name, author name, image id, collect
        // count, like count, video flag and current time, in that order.
        this.id = id;
        this.recipeId = recipeId;
        this.title = title;
        this.author = author;
        this.recipeImgId = recipeImgId;
        this.collectedNum = collectedNum;
        this.praiseNum = praiseNum;
        this.isHasVideo = isHasVideo;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRecipeImgId() {
        return recipeImgId;
    }

    public void setRecipeImgId(String recipeImgId) {
        this.recipeImgId = recipeImgId;
    }

    public int getCollectedNum() {
        return collectedNum;
    }

    public void setCollectedNum(int collectedNum) {
        this.collectedNum = collectedNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(boolean isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
