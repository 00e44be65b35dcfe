/*
 * Holds one recipe's header fields plus its step, material and tip lists, each list built from an
 * inner class. Objects come either from the all-fields constructors or from a reflection-based
 * JSON reader such as Gson. That works because every class has a no-argument constructor and
 * private fields named after the JSON keys, which such a reader fills by name. Only a few getters
 * exist: name and the three lists at the top level, name and dosage for a material, details and
 * imageid for a step, and details for a tip.
 */
package cn.ellarex.bean;

import java.util.List;

/**
 * Recipe detail as the cooking, material and tips screens read it; built from a NewRecipeDetailPo
 * by JsonToObject.oldRecipeToRecipeDetails, or parsed from the older JSON with Gson.
 */
public class RecipeDetailsJSON {

    /**
     * The field names are the JSON keys as written, in lower case (e.g. authorname); renaming a
     * field stops it from being filled from JSON.
     */
    private String id;
    private String name;
    private String authorname;
    private String authorid;
    private String authorimageid;
    private boolean hasVideo;
    private String videoid;
    private String imageid;
    private String description;
    private String gettime;
    private String tags;
    private String version;
    /**
     * If the source has no such key, the list stays null; the getters return the stored list
     * itself, so callers must handle null.
     */
    private List<RecipeStepListBean> stepList;
    private List<RecipeMaterialListBean> materialList;
    private List<RecipeTipListBean> tipList;

    /**
     * Used by reflection-based readers; it leaves every field at its default (null, false or 0)
     * until fields are set by name.
     */
    public RecipeDetailsJSON() {
    }

    /**
     * Stores each argument as given; the three lists are kept by reference, not copied.
     */
    public RecipeDetailsJSON(String id, String name, String authorname, String authorid, String authorimageid,
                             boolean hasVideo, String videoid, String imageid, String description, String gettime,
                             String tags, String version, List<RecipeStepListBean> stepList,
                             List<RecipeMaterialListBean> materialList, List<RecipeTipListBean> tipList) {
        this.id = id;
        this.name = name;
        this.authorname = authorname;
        this.authorid = authorid;
        this.authorimageid = authorimageid;
        this.hasVideo = hasVideo;
        this.videoid = videoid;
        this.imageid = imageid;
        this.description = description;
        this.gettime = gettime;
        this.tags = tags;
        this.version = version;
        this.stepList = stepList;
        this.materialList = materialList;
        this.tipList = tipList;
    }

    public String getName() {
        return name;
    }

    public List<RecipeStepListBean> getStepList() {
        return stepList;
    }

    public List<RecipeMaterialListBean> getMaterialList() {
        return materialList;
    }

    public List<RecipeTipListBean> getTipList() {
        return tipList;
    }

    /**
     * One ingredient entry. Outside this class, only name and dosage can be read; the other fields
     * are set but have no getter here.
     */
    public static class RecipeMaterialListBean {

        private String id;
        private String contentid;
        private String name;
        private String dosage;
        private int ordernum;
        private String mwikipediaid;
        private String imageid;

        public RecipeMaterialListBean() {
        }

        public RecipeMaterialListBean(String id, String contentid, String name, String dosage, int ordernum,
                                      String mwikipediaid, String imageid) {
            this.id = id;
            this.contentid = contentid;
            this.name = name;
            this.dosage = dosage;
            this.ordernum = ordernum;
            this.mwikipediaid = mwikipediaid;
            this.imageid = imageid;
        }

        public String getName() {
            return name;
        }

        public String getDosage() {
            return dosage;
        }
    }

    /**
     * One cooking step. details and imageid are readable; time, ordernum and the image flag have
     * no getter here.
     */
    public static class RecipeStepListBean {

        private String id;
        private String contentid;
        private String details;
        private int ordernum;
        private int time;
        private String imageid;
        private boolean image;

        public RecipeStepListBean() {
        }

        public RecipeStepListBean(String id, String contentid, String details, int ordernum, int time,
                                  String imageid, boolean image) {
            this.id = id;
            this.contentid = contentid;
            this.details = details;
            this.ordernum = ordernum;
            this.time = time;
            this.imageid = imageid;
            this.image = image;
        }

        public String getDetails() {
            return details;
        }

        public String getImageid() {
            return imageid;
        }
    }

    /**
     * One tip, with only its details text readable here.
     */
    public static class RecipeTipListBean {

        private String id;
        private String contentid;
        private String details;
        private int ordernum;

        public RecipeTipListBean() {
        }

        public RecipeTipListBean(String id, String contentid, String details, int ordernum) {
            this.id = id;
            this.contentid = contentid;
            this.details = details;
            this.ordernum = ordernum;
        }

        public String getDetails() {
            return details;
        }
    }
}
