/*
 * Turns server JSON into the app's bean and model objects in two ways: whole payloads go through
 * Gson with a TypeToken naming the target type, while the other methods walk org.json JSONObject
 * and JSONArray values key by key and call setters. Most methods that take a String catch every
 * exception, print the stack trace and return null. The material and step list builders instead
 * return whatever they built before the failure. jsonToUserPo and jsonToRelatedBasePo let
 * JSONException reach the caller. No state is shared between calls, and oldRecipeToRecipeDetails
 * converts one parsed recipe bean into the other recipe shape without touching JSON.
 */
package cn.ellarex.util;

import cn.ellarex.bean.CollectionsortBeanNew;
import cn.ellarex.bean.CollectionsortJsonBean;
import cn.ellarex.bean.MaterialPo;
import cn.ellarex.bean.MenuBean;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.NewUserResult;
import cn.ellarex.bean.RecipeDetailsJSON;
import cn.ellarex.bean.RelatedBasePo;
import cn.ellarex.bean.Result;
import cn.ellarex.bean.ResultData;
import cn.ellarex.bean.StepPo;
import cn.ellarex.bean.TipsPo;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.bean.VerificationResult;
import cn.ellarex.bean.VideoInfo;
import cn.ellarex.model.CollectionRecipeBean;
import cn.ellarex.model.RecipeInfoBean;
import cn.ellarex.model.SpecialDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToObject {

    /**
     * Expects top-level string keys state and message plus an array under list. Each element must
     * carry id, imageid, description and name; recipeCount, likeCount and user are optional and
     * stay unset when absent. A missing required key in any element throws inside the try, so the
     * whole result becomes null instead of a shorter list.
     */
    public static CollectionsortJsonBean getListCollecitonsort(String json) {

        try {
            CollectionsortJsonBean collectionsortJsonBean = new CollectionsortJsonBean();
            JSONObject jsonObject = new JSONObject(json);
            String state = jsonObject.getString("state");
            String message = jsonObject.getString("message");
            collectionsortJsonBean.setState(state);
            collectionsortJsonBean.setMessage(message);
            List<CollectionsortBeanNew> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jbj = jsonArray.getJSONObject(i);
                CollectionsortBeanNew csbn = new CollectionsortBeanNew();
                csbn.setId(jbj.getString("id"));
                csbn.setImageid(jbj.getString("imageid"));
                if (jbj.has("recipeCount")) {
                    csbn.setRecipeCount(jbj.getString("recipeCount"));
                }
                csbn.setDescription(jbj.getString("description"));
                if (jbj.has("likeCount")) {
                    csbn.setLikeCount(jbj.getString("likeCount"));
                }
                csbn.setName(jbj.getString("name"));
                if (jbj.has("user")) {
                    // The user entry is fetched with getString and parsed again as its own
                    // JSONObject. Its imageid lands in imageidX of the nested UserBean, and both
                    // imageid and nickname are required once user is present.
                    JSONObject jso = new JSONObject(jbj.getString("user"));
                    CollectionsortBeanNew.UserBean userBean = new CollectionsortBeanNew.UserBean();
                    userBean.setImageidX(jso.getString("imageid"));
                    userBean.setNickname(jso.getString("nickname"));
                    csbn.setUser(userBean);
                }
                list.add(csbn);
            }
            collectionsortJsonBean.setListCollectionsort(list);
            return collectionsortJsonBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MenuBean jsonToMenuBean(String json) {
        try {
            // The anonymous TypeToken subclass records the target type for Gson. Malformed JSON or
            // a type mismatch throws, which is caught and turned into null, and a null input
            // string also comes back as null from Gson.
            return new Gson().fromJson(json, new TypeToken<MenuBean>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CollectionRecipeBean jsonToCollectionRecipeBean(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<CollectionRecipeBean>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SpecialDetails jsonToSpecialDetails(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<SpecialDetails>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RecipeInfoBean jsonToRecipeInfoBean(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<RecipeInfoBean>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static NewRecipeDetailPo jsonToNewRecipeDetailPo(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<NewRecipeDetailPo>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RecipeDetailsJSON jsonToRecipeDetailJSON(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<RecipeDetailsJSON>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ResultData<RecipeDetailsJSON> jsonToRecipeDetailResult(String json) {
        try {
            // The TypeToken keeps the generic argument, so the nested payload of ResultData is
            // built as RecipeDetailsJSON rather than as generic maps.
            return new Gson().fromJson(json, new TypeToken<ResultData<RecipeDetailsJSON>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将NewRecipeDetailPo转换为RecipeDetailsJSON
     */
    public static RecipeDetailsJSON oldRecipeToRecipeDetails(NewRecipeDetailPo recipeDetailPo) {
        // Copies the material, step and tip lists element by element in their existing order, and
        // a null source list becomes an empty list in the result, not null. A null recipeDetailPo
        // or a null element inside a list throws, which is caught and yields null.
        try {
            List<RecipeDetailsJSON.RecipeMaterialListBean> recipeMaterialLists = new ArrayList<>();//食材
            List<RecipeDetailsJSON.RecipeStepListBean> recipeStepLists = new ArrayList<>();//步骤
            List<RecipeDetailsJSON.RecipeTipListBean> recipeTipLists = new ArrayList<>();//贴士
            List<MaterialPo> materialList = recipeDetailPo.getMaterialList();
            List<StepPo> stepList = recipeDetailPo.getStepList();
            List<TipsPo> tipList = recipeDetailPo.getTipList();
            if (materialList != null) {
                for (int i = 0, len = materialList.size(); i < len; i++) {
                    MaterialPo materialPo = materialList.get(i);
                    // The seventh constructor argument is always null, so that field is not
                    // carried over from MaterialPo.
                    recipeMaterialLists.add(new RecipeDetailsJSON.RecipeMaterialListBean(materialPo.getId(), materialPo.getContentid(), materialPo.getName(), materialPo.getDosage(), materialPo.getOrdernum(), materialPo.getMwikipediaid(), null));
                }
            }
            if (stepList != null) {
                for (int i = 0, len = stepList.size(); i < len; i++) {
                    StepPo stepPo = stepList.get(i);
                    recipeStepLists.add(new RecipeDetailsJSON.RecipeStepListBean(stepPo.getId(), stepPo.getContentid(), stepPo.getDetails(), stepPo.getOrdernum(), stepPo.getTime(), stepPo.getImageid(), stepPo.isImage()));
                }
            }
            if (tipList != null) {
                for (int i = 0, len = tipList.size(); i < len; i++) {
                    TipsPo tipsPo = tipList.get(i);
                    recipeTipLists.add(new RecipeDetailsJSON.RecipeTipListBean(tipsPo.getId(), tipsPo.getContentid(), tipsPo.getDetails(), tipsPo.getOrdernum()));
                }
            }
            // The fifth and seventh arguments are passed as null, so those fields of the result
            // are not filled from the source bean. The converted lists go last, in step, material,
            // tip order.
            return new RecipeDetailsJSON(recipeDetailPo.getId(), recipeDetailPo.getName(), recipeDetailPo.getAuthorname(), recipeDetailPo.getAuthorid(), null, recipeDetailPo.getHasVideo(), null, recipeDetailPo.getImageid(), recipeDetailPo.getDescription(), recipeDetailPo.getGettime(), recipeDetailPo.getTags(), recipeDetailPo.getVersion(), recipeStepLists, recipeMaterialLists, recipeTipLists);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static Result jsonToNewResult(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<Result>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static VerificationResult jsonToVerificationResult(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<VerificationResult>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static NewUserResult jsonToNewUserPo(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<NewUserResult>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //以@开头的标签用font标签着色后追加到buffer，否则直接追加
    private static void setColor(String tag, StringBuffer buffer) {
        // lastIndexOf("@") == 0 holds only when the tag starts with @ and contains no other @.
        // "@salt" is wrapped in the font tag, while "@a@b" and "salt" are appended unchanged, and
        // a null tag throws NullPointerException.
        if (tag.lastIndexOf("@") == 0) {
            buffer.append("<font color=\"#C17D0D\">");
            buffer.append(tag);
            buffer.append("</font>");
        } else {
            buffer.append(tag);
        }
    }

    /**
     * Builds a map from each list element's id to its hasVideo flag. An empty array yields an
     * empty map, and a repeated id keeps the last element's flag.
     */
    public static HashMap<String, Boolean> jsonToRecipeHasVideoList(String json) {
        HashMap<String, Boolean> list = new HashMap<String, Boolean>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            // optJSONArray returns null both when list is missing and when it holds something
            // other than an array, so either case returns null rather than an empty map.
            if (jsonObj.optJSONArray("list") != null) {
                JSONArray jsonArray = jsonObj.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jso = jsonArray.getJSONObject(i);
                    list.put(jso.getString("id"), jso.getBoolean("hasVideo"));
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure part-way discards the entries already put, so callers get null, never a
            // partial map.
            return null;
        }
        return list;
    }

    public static VideoInfo jsonToVideoInfo(String json) {
        // The VideoInfo is filled one key at a time, but any missing key or a status that cannot
        // be read as an int returns null. Callers therefore never receive a partly filled object.
        VideoInfo v = new VideoInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            v.setId(jsonObject.getString("id"));
            v.setName(jsonObject.getString("name"));
            v.setProject(jsonObject.getString("project"));
            v.setType(jsonObject.getString("type"));
            v.setUrlprefix(jsonObject.getString("urlprefix"));
            v.setStatus(jsonObject.getInt("status"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return v;
    }

    /**
     * id, pic, region, profile and title are required, and a missing one throws JSONException to
     * the caller before any bean is built. The remaining keys are optional and each sits in its
     * own try, so one missing field does not stop the others from being read.
     */
    public static UsersPo jsonToUserPo(JSONObject authorJsonObject) throws JSONException {
        String id = authorJsonObject.getString("id");
        String pic = authorJsonObject.getString("pic");
        String region = authorJsonObject.getString("region");
        String profile = authorJsonObject.getString("profile");
        String title = authorJsonObject.getString("title");
        UsersPo usersPo = new UsersPo();
        usersPo.setId(id);
        usersPo.setPic(pic);
        usersPo.setRegion(region);
        usersPo.setTitle(title);
        usersPo.setProfile(profile);

        try {
            usersPo.setHasMobile(authorJsonObject.getString("hasMobile"));
        } catch (Exception e) {
        }

        try {
            usersPo.setType(authorJsonObject.getString("type"));
        } catch (Exception e) {
        }
        try {
            usersPo.setMedal(authorJsonObject.getString("medal"));
        } catch (Exception e) {
        }
        try {
            usersPo.setAuthority(authorJsonObject.getString("authority"));
        } catch (Exception e) {
        }
        try {
            // sex arrives as a string and is parsed to int. When the key is missing or the text is
            // not a whole number, for example "male", the setter is skipped.
            usersPo.setSex(Integer.parseInt(authorJsonObject.getString("sex")));
        } catch (Exception e) {
        }
        return usersPo;
    }
    /**
     * Reads the array under list and converts each element with getString. A missing list, invalid
     * JSON or a failing element returns null, while an empty array gives an empty list.
     */
    public static List<String> jsonToStringList(String json){
        List<String> list = new ArrayList<String>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            for(int i = 0;i<jsonArray.length();i++)
            {
                String s = jsonArray.getString(i);
                list.add(s);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return list;
    }
    /**
     * json字符串数组转换成List数据
     */
    public static ArrayList<MaterialPo> jsonStringToMaterial(JSONArray jStringArray) {
        // Each array element is itself a string of JSON text and is parsed again into an object. A
        // failure stops the loop but keeps what came before: if the third element lacks dosage,
        // the list holds the first two materials. A null array gives an empty list, and the result
        // is never null.
        ArrayList<MaterialPo> tempMaterialList = new ArrayList<MaterialPo>();
        try {
            for (int i = 0; i < jStringArray.length(); i++) {
                String materialJson = jStringArray.getString(i);
                JSONObject jsonObject = new JSONObject(materialJson);
                MaterialPo tempMaterial = new MaterialPo();
                tempMaterial.setContentid(jsonObject.getString("contentid"));
                tempMaterial.setDosage(jsonObject.getString("dosage"));
                tempMaterial.setId(jsonObject.getString("id"));
                tempMaterial.setMwikipediaid(jsonObject.getString("mwikipediaid"));
                tempMaterial.setName(jsonObject.getString("name"));
                tempMaterial.setOrdernum(jsonObject.getInt("ordernum"));
                tempMaterialList.add(tempMaterial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempMaterialList;
    }

    /**
     * Reads the same six material keys as jsonStringToMaterial, but expects the elements to be
     * JSON objects already, so no second parse is done. On failure it likewise returns the
     * materials read before the bad element.
     */
    public static ArrayList<MaterialPo> jsonToMaterial(
            JSONArray jStringArray) {
        ArrayList<MaterialPo> tempMaterialList = new ArrayList<MaterialPo>();
        try {
            for (int i = 0; i < jStringArray.length(); i++) {
                JSONObject jsonObject = jStringArray.getJSONObject(i);
                MaterialPo tempMaterial = new MaterialPo();
                tempMaterial.setContentid(jsonObject.getString("contentid"));
                tempMaterial.setDosage(jsonObject.getString("dosage"));
                tempMaterial.setId(jsonObject.getString("id"));
                tempMaterial.setMwikipediaid(jsonObject.getString("mwikipediaid"));
                tempMaterial.setName(jsonObject.getString("name"));
                tempMaterial.setOrdernum(jsonObject.getInt("ordernum"));
                tempMaterialList.add(tempMaterial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempMaterialList;
    }

    /**
     * Fills contentid, imageid, details, id and time for each step. As with the material builders,
     * an exception ends the loop and the steps read so far are returned.
     */
    public static ArrayList<StepPo> jsonToStep(JSONArray jStringArray) {
        ArrayList<StepPo> tempStepList = new ArrayList<StepPo>();
        try {
            for (int i = 0; i < jStringArray.length(); i++) {
                JSONObject jsonObject = jStringArray.getJSONObject(i);
                StepPo tempStep = new StepPo();
                tempStep.setContentid(jsonObject.getString("contentid"));
                tempStep.setImageid(jsonObject.getString("imageid"));
                tempStep.setDetails(jsonObject.getString("details"));
                tempStep.setId(jsonObject.getString("id"));
                tempStep.setTime(jsonObject.getInt("time"));
                tempStepList.add(tempStep);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempStepList;
    }

    /**
     * All seven keys are required and there is no catch. A missing key throws JSONException to the
     * caller, so no partial RelatedBasePo is returned.
     */
    public static RelatedBasePo jsonToRelatedBasePo(JSONObject object) throws JSONException {
        RelatedBasePo relatedBasePo = new RelatedBasePo();
        relatedBasePo.setId(object.getString("id"));
        relatedBasePo.setConnectionid(object.getString("connectionid"));
        relatedBasePo.setConnectiontype(object.getString("connectiontype"));
        relatedBasePo.setSubheading(object.getString("subheading"));
        relatedBasePo.setTitle(object.getString("title"));
        relatedBasePo.setType(object.getString("type"));
        relatedBasePo.setUrl(object.getString("url"));
        return relatedBasePo;
    }
}
