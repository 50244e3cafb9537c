/*
 * Supplies data for an occupation picker as a fixed mapping from category label to occupation
 * names. Each private method removes spaces from one literal string and splits it on "、" into a
 * list. getCategoryMap puts twenty of these lists into a LinkedHashMap, whose insertion order is
 * the display order.
 */
package app.jallalix;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * OccupationCatalog —— 职业分类目录
 *
 * Construction: OccupationCatalog.getInstance()
 */
public class OccupationCatalog {

    private static OccupationCatalog instance;

    public static OccupationCatalog getInstance() {
        if (instance == null) {
            synchronized (OccupationCatalog.class) {
                instance = new OccupationCatalog();
            }
        }
        return instance;
    }

    private List<String> getAgricultureOccupations() {
        // replaceAll removes only ASCII spaces, and a string without "、" yields a one-element
        // list, as in the student list.
        return Arrays.asList("不限、花艺师、园艺师、种植业、养殖业、林牧业、渔业、农场主".replaceAll(" ", "").split("、"));
    }

    /**
     * Every list except the student one begins with "不限" as its first entry.
     */
    private List<String> getConstructionOccupations() {
        return Arrays.asList("不限、装修装潢、房产经纪、置业顾问、建筑工程师、房产开发、房产策划、工程承包、工程管理、工程造价、物业管理、物业招商、物业保安".replaceAll(" ", "").split("、"));
    }

    private List<String> getCustomerServiceOccupations() {
        return Arrays.asList("不限、客服、前台、文员、秘书、行政助理、人事行政、人事行政管理".replaceAll(" ", "").split("、"));
    }

    private List<String> getEducationOccupations() {
        return Arrays.asList("不限、教师、幼师、培训师、讲师、助教、教务管理、大学教授".replaceAll(" ", "").split("、"));
    }

    private List<String> getEntertainmentOccupations() {
        return Arrays.asList("不限、演员艺人、模特、艺人经纪人、主持人、主播、导演、摄影师、影视制作、制片人、影视从业者".replaceAll(" ", "").split("、"));
    }

    private List<String> getFinanceOccupations() {
        return Arrays.asList("不限、财务、会计师、审计师、律师、法务、翻译、咨询顾问、心理咨询师".replaceAll(" ", "").split("、"));
    }

    private List<String> getFreelanceOccupations() {
        // This two-entry list is what the "不限" category key maps to.
        return Arrays.asList("不限、自由职业".replaceAll(" ", "").split("、"));
    }

    private List<String> getGovernmentOccupations() {
        return Arrays.asList("不限、公务员、军人、警察、单位管理、政府机构从业、科研管理".replaceAll(" ", "").split("、"));
    }

    private List<String> getIndividualOccupations() {
        return Arrays.asList("不限、个体经营、私营企业主、经销商、网店店主".replaceAll(" ", "").split("、"));
    }

    private List<String> getInvestmentOccupations() {
        return Arrays.asList("不限、投资人、股票基金、金融证券、期货外汇、保险从业、银行从业、拍卖担保".replaceAll(" ", "").split("、"));
    }

    private List<String> getItOccupations() {
        return Arrays.asList("不限、IT工程师、程序员、测试工程师、运维工程师、互联网运营、IT技术管理、项目管理、UI设计、产品经理、网络推广、通信工程师、电子工程师".replaceAll(" ", "").split("、"));
    }

    private List<String> getLogisticsOccupations() {
        return Arrays.asList("不限、快递员、送货员、司机、物流专员、仓库管理、物流管理、驾校教练、乘务员、空乘、飞行员、长途货运、海运".replaceAll(" ", "").split("、"));
    }

    private List<String> getManagementOccupations() {
        return Arrays.asList("不限、总经理、副总经理、合伙人、中层管理、企业高管、公司董事".replaceAll(" ", "").split("、"));
    }

    private List<String> getManufacturingOccupations() {
        return Arrays.asList("不限、普工、技工、质检QC、物料管理PMC、生产管理、副厂长、厂长、外贸、跨境电商、采购、贸易、批发商".replaceAll(" ", "").split("、"));
    }

    private List<String> getMarketingOccupations() {
        return Arrays.asList("不限、市场营销、市场推广、公关媒介、品牌策划、活动策划、设计师、动画师、广告从业师".replaceAll(" ", "").split("、"));
    }

    private List<String> getMedicalOccupations() {
        return Arrays.asList("不限、医生、护士、药剂师、兽医、营养师、医疗管理、医疗器械、生物工程".replaceAll(" ", "").split("、"));
    }

    private List<String> getMediaOccupations() {
        return Arrays.asList("不限、主编、作家、撰稿人、文案、记者、出版发行、音乐、舞蹈、美术绘画、艺术收藏、传媒从业者".replaceAll(" ", "").split("、"));
    }

    private List<String> getSalesOccupations() {
        return Arrays.asList("不限、销售、业务员、业务跟单、市场拓展、销售管理".replaceAll(" ", "").split("、"));
    }

    private List<String> getServiceOccupations() {
        return Arrays.asList("不限、服务员、收银员、送餐员、餐饮管理、酒店管理、厨师、厨工、咖啡师、店员、导购员、售货员、店长、导游、美容师、美发师、健身教练、技师、家政服务、婚庆服务".replaceAll(" ", "").split("、"));
    }

    private List<String> getStudentOccupations() {
        // This is the only list without a leading "不限" entry, so code that assumes index 0 is "不限"
        // gets "在校学生" here.
        return Arrays.asList("在校学生".replaceAll(" ", "").split("、"));
    }

    /**
     * 构建全部 20 个分类的有序 LinkedHashMap（保持插入顺序）。
     */
    public LinkedHashMap<String, List<String>> getCategoryMap() {
        // A new map and new lists are built on each call, so changes by one caller do not reach
        // another; the Arrays.asList lists are fixed-size, so add and remove throw
        // UnsupportedOperationException while set works.
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
        map.put("不限", getFreelanceOccupations());
        map.put("销售/业务", getSalesOccupations());
        // Several labels pair with lists whose method names differ, for example this one with the
        // customer-service list, "影视/媒体" with the entertainment list and "法律/财务/咨询" with the
        // finance list; the label, not the method name, is what users see.
        map.put("人事/行政", getCustomerServiceOccupations());
        map.put("生产/贸易", getManufacturingOccupations());
        map.put("物流/运输/交通", getLogisticsOccupations());
        map.put("服务业", getServiceOccupations());
        map.put("个体经营", getIndividualOccupations());
        map.put("高级管理", getManagementOccupations());
        map.put("金融/投资/保险", getInvestmentOccupations());
        map.put("建筑/房地产", getConstructionOccupations());
        map.put("影视/媒体", getEntertainmentOccupations());
        map.put("广告/市场/公关", getMarketingOccupations());
        map.put("传媒/艺术", getMediaOccupations());
        map.put("医疗/制药/生物", getMedicalOccupations());
        map.put("法律/财务/咨询", getFinanceOccupations());
        map.put("IT/互联网/通信", getItOccupations());
        map.put("教育/培训", getEducationOccupations());
        map.put("政府/单位", getGovernmentOccupations());
        map.put("在校学生", getStudentOccupations());
        map.put("农林牧渔", getAgricultureOccupations());
        return map;
    }
}
