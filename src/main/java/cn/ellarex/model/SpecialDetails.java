package cn.ellarex.model;

/**
 * Old album detail answer (JsonToObject.jsonToSpecialDetails).
 */
public class SpecialDetails {
}
