package cn.ellarex.bean;

/**
 * Envelope of the old recipe detail answer (JsonToObject.jsonToRecipeDetailResult).
 */
public class ResultData<T> {
}
