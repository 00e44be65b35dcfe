/*
 * Fixed Chinese category labels: a heading for recommended categories followed by four category
 * names.
 */
package cn.ellarex.fragment.yumi.model;

public class Hot {
    public static final String HOT_NAME = "推荐分类";
    public static final String BREAKFAST = "早餐";
    public static final String HOME_DISHES = "烘焙";
    public static final String DIET_REGIMEN = "食疗养生";
    public static final String BABY = "宝宝辅食";
}
