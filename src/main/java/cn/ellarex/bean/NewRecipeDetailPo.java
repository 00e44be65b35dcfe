/*
 * Read-only bean for a recipe's detail: scalar fields as strings and hasVideo as a boolean, plus
 * lists of materials, steps and tips. With getters only, its values can only be filled from
 * outside, field by field.
 */
package cn.ellarex.bean;

import java.util.List;

/**
 * Recipe detail. The getters also name the keys when the bean is turned into JSON for
 * CookingMode, MaterialMode and TipsModeActivity, which parse it back with Gson.
 */
public class NewRecipeDetailPo {

    private String id;
    private String name;
    private String authorname;
    private String authorid;
    private String imageid;
    private String description;
    private String gettime;
    private String tags;
    private String version;
    private String url;
    private boolean hasVideo;
    /**
     * Each list is null until filled, so a reader must check it before iterating.
     */
    private List<MaterialPo> materialList;
    private List<StepPo> stepList;
    private List<TipsPo> tipList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getImageid() {
        return imageid;
    }

    public String getDescription() {
        return description;
    }

    public String getGettime() {
        return gettime;
    }

    public String getTags() {
        return tags;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Named getHasVideo rather than isHasVideo, so the key derived from this getter is hasVideo.
     */
    public boolean getHasVideo() {
        return hasVideo;
    }

    public List<MaterialPo> getMaterialList() {
        return materialList;
    }

    public List<StepPo> getStepList() {
        return stepList;
    }

    public List<TipsPo> getTipList() {
        return tipList;
    }
}
