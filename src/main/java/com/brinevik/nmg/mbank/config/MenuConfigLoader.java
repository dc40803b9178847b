/*
 * Builds the whole menu catalogue in code and answers lookups over it. getTopLevelMenus builds the
 * entries whose parent id is "0", split into the MBANK, LIFE and FINANCE groups, and
 * getAllSubMenus builds second-level entries whose parent id is a top-level id. getTopMenusByGroup
 * and getSubMenus filter those lists, and getHomeMenus merges both lists and picks the entries
 * named in defaultMenuIds. Every call constructs new FavorMenu objects, so changing a returned
 * list or its items, as markFavorite does, has no effect on later calls.
 */
package com.brinevik.nmg.mbank.config;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;

import java.util.ArrayList;

/**
 * 常用菜单配置及加载类
 * 
 */
public final class MenuConfigLoader {

    /**
     * 默认首页菜单编号
     */
    public static String[] defaultMenuIds = {
            "110000", "120000", "130002", "130006", "130005", "220000", "350000"
    };

    /**
     * 增加按钮（应用）
     * 
     * @return FavorMenu
     */
    public static FavorMenu createAddAppItem() {
        // Builds a fresh item each call with id "9999", parent "0" and an empty group. No list
        // built here contains that id, so the lookups in this class never return this item.
        return new FavorMenu("9999", "0", false, false, "", R.drawable.menu_add, "添加应用", "");
    }

    /**
     * Keeps top-level entries whose group equals the argument exactly (case-sensitive) and whose
     * parent is "0", which every entry from getTopLevelMenus has. For example, "FINANCE" returns
     * 310000, 330000, 340000 and 350000 in that order. An unknown group or null returns an empty
     * list.
     */
    public static ArrayList<FavorMenu> getTopMenusByGroup(final String group) {
        ArrayList<FavorMenu> menuList = new ArrayList<FavorMenu>();
        ArrayList<FavorMenu> topMenus = getTopLevelMenus();
        for (int i = 0; i < topMenus.size(); i++) {
            FavorMenu favorMenu = topMenus.get(i);
            if (favorMenu.getGroup().equals(group)) {
                if (favorMenu.getParentId().equals("0")) {
                    menuList.add(favorMenu);
                }
            }
        }
        return menuList;
    }

    /**
     * 零级菜单列表接口
     * 
     * @return ArrayList<FavorMenu> 零级菜单列表
     */
    public static ArrayList<FavorMenu> getTopLevelMenus() {
        // Insertion order is the order callers get, both here and in getHomeMenus, which matches
        // against this list before the sub-menus.
        ArrayList<FavorMenu> menuList = new ArrayList<FavorMenu>();

        menuList.add(new FavorMenu("110000", "0", false, false, "MBANK", R.drawable.mbank_menu_first_wodezhanghu, "我的账户", ""));
        menuList.add(new FavorMenu("120000", "0", false, true, "MBANK", R.drawable.mbank_menu_first_zhuanzhanghuikuan, "转账汇款", ""));
        menuList.add(new FavorMenu("130000", "0", false, false, "MBANK", R.drawable.mbank_menu_first_xinyongka, "信用卡", ""));
        menuList.add(new FavorMenu("140000", "0", false, false, "MBANK", R.drawable.mbank_menu_first_daikuanfuwu, "贷款服务", ""));
        menuList.add(new FavorMenu("150000", "0", false, false, "MBANK", R.drawable.mbank_menu_first_wukaqukuan, "无卡取款", ""));
        menuList.add(new FavorMenu("160000", "0", false, false, "MBANK", R.drawable.mbank_menu_first_erweima, "二维码", ""));
        menuList.add(new FavorMenu("170000", "0", false, false, "MBANK", R.drawable.mbank_menu_first_gerenshezhi, "个人设置", ""));
        // The last argument is a page path only for some entries; for most top-level entries it is
        // empty.
        menuList.add(new FavorMenu("180000", "0", true, false, "MBANK", R.drawable.mbank_menu_first_jiaoyirizhi, "交易日志", "page/transferLog/transferLog.html"));
        
        menuList.add(new FavorMenu("210000", "0", false, false, "LIFE", R.drawable.life_menu_first_bianminjiaofei, "便民缴费", ""));
        menuList.add(new FavorMenu("220000", "0", false, false, "LIFE", R.drawable.life_menu_first_wangdianfuwu, "网点服务", ""));
        menuList.add(new FavorMenu("230000", "0", false, false, "LIFE", R.drawable.life_menu_first_tehuishanghu, "特惠商户", ""));
        // Unlike the page/ entries, this last argument is a host name rather than a relative page
        // path.
        menuList.add(new FavorMenu("240000", "0", false, false, "LIFE", R.drawable.life_menu_first_mengyinshangcheng, "云银商城", "shop.bank.example"));
        menuList.add(new FavorMenu("250000", "0", false, false, "LIFE", R.drawable.life_menu_first_jironghangqing, "金融行情", ""));
        // Its children 251001, 251002 and 251005 are built in getAllSubMenus, not here.
        menuList.add(new FavorMenu("251000", "0", false, false, "LIFE", R.drawable.life_menu_first_jirongguanjia, "金融管家", ""));
        menuList.add(new FavorMenu("260000", "0", false, false, "LIFE", R.drawable.life_menu_first_jinrongjisuanqi, "金融计算器", ""));
        menuList.add(new FavorMenu("270000", "0", false, false, "LIFE", R.drawable.life_menu_first_mengyinzhixun, "云银资讯", ""));
        menuList.add(new FavorMenu("280000", "0", false, false, "LIFE", R.drawable.life_menu_first_shiyongzhinan, "常见问题", "page/instrucManual/appliGuide.html"));
        menuList.add(new FavorMenu("290000", "0", false, false, "LIFE", R.drawable.life_menu_first_lianxiwomen, "联系我们", ""));

        // This is the FINANCE group; its four entries are what getTopMenusByGroup("FINANCE")
        // returns.
        menuList.add(new FavorMenu("310000", "0", true, true, "FINANCE", R.drawable.investment_menu_first_dhhz, "定活互转", "page/lic/huozhuandin.html"));
        menuList.add(new FavorMenu("330000", "0", true, true, "FINANCE", R.drawable.investment_menu_first_zhoulicai, "周理财", "page/lic/zhoulicai.html"));
        menuList.add(new FavorMenu("340000", "0", false, false, "FINANCE", R.drawable.mbank_menu_second_guijinshu, "贵金属", "page/preciousMetal/metal.html"));
        menuList.add(new FavorMenu("350000", "0", false, false, "FINANCE", R.drawable.investment_menu_first_licaichanpin, "理财产品", ""));

        return menuList;
    }

    /**
     * 二级以上子菜单列表接口
     * 
     * @return ArrayList<FavorMenu> 二级以上子菜单列表
     */
    public static ArrayList<FavorMenu> getSubMenus(String parentId) {
        // Rebuilds the full second-level list on each call, then keeps entries whose parent id
        // equals the argument exactly. For example, "130000" returns six entries: 130001, 130002,
        // 130003, 130004, 130006 and 130007. A top-level id with no children, such as "180000", or
        // null returns an empty list.
        ArrayList<FavorMenu> subMenuList = new ArrayList<FavorMenu>();
        ArrayList<FavorMenu> menuList = getAllSubMenus();
        for (int i = 0; i < menuList.size(); i++) {
            FavorMenu favorMenu = menuList.get(i);
            if (favorMenu.getParentId().equals(parentId)) {
                subMenuList.add(favorMenu);
            }
        }
        return subMenuList;
    }

    /**
     * Every parent id used here is a top-level id, so the tree is exactly one level deep below the
     * top menus.
     */
    public static ArrayList<FavorMenu> getAllSubMenus() {
        ArrayList<FavorMenu> menuList = new ArrayList<FavorMenu>();

        menuList.add(new FavorMenu("110001", "110000", true, false, "MBANK", R.drawable.mbank_menu_second_zhanghuchaxun, "账户查询", "page/myacct/acctChart.html"));
        menuList.add(new FavorMenu("110002", "110000", true, false, "MBANK", R.drawable.mbank_menu_second_jiaoyimingxi, "交易明细", "page/myacct/infoQuery.html"));
        menuList.add(new FavorMenu("110003", "110000", true, false, "MBANK", R.drawable.mbank_menu_second_zhanghuguanli, "账户管理", "page/myacct/acctManage.html"));

        menuList.add(new FavorMenu("120001", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_hangneizhuanzhang, "行内转账", "page/transfer/transInbank01.html"));
        menuList.add(new FavorMenu("120002", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_kuahangxiaoerkuaihui, "跨行小额快汇", "page/transfer/transOutbank01.html"));
        menuList.add(new FavorMenu("120003", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_kuahangzhuanzhang, "跨行转账", "page/transfer/transOutbank02.html"));
        menuList.add(new FavorMenu("120004", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_shoujihaozhuanzhang, "手机号转账", "page/transfer/transMobile01.html"));
        menuList.add(new FavorMenu("120005", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_zhudongshoufukuan, "主动收付款", "page/transfer/initiateGath01.html"));
        menuList.add(new FavorMenu("120006", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_shoujizhuanzhangmingxi, "手机转账明细", "page/transfer/transHistory01.html"));
        menuList.add(new FavorMenu("120007", "120000", true, true, "MBANK", R.drawable.mbank_menu_second_shoukuanrenguanli, "收款人管理", "page/transfer/payeeMrg01.html"));

        // Entries under one parent need not be contiguous in their ids; 130005 is absent, so the
        // ids run 130004 then 130006.
        menuList.add(new FavorMenu("130001", "130000", false, true, "MBANK", R.drawable.mbank_menu_second_xinyongkachaxun, "信用卡查询", "Menu/cardQuery.html"));
        menuList.add(new FavorMenu("130002", "130000", true, true, "MBANK", R.drawable.mbank_menu_second_xinyongkahuankuan, "信用卡还款", "page/creditcard/cardPayment01.html"));
        menuList.add(new FavorMenu("130003", "130000", false, true, "MBANK", R.drawable.mbank_menu_second_fenqiyewu, "分期业务", "Menu/cardStag.html"));
        menuList.add(new FavorMenu("130004", "130000", false, true, "MBANK", R.drawable.mbank_menu_second_xinyongkaguanli, "信用卡管理", "Menu/cardMrg.html"));
        menuList.add(new FavorMenu("130006", "130000", true, true, "MBANK", R.drawable.mbank_menu_second_xinyongkajihuo, "信用卡激活", "page/creditcard/creditCardActive01.html"));
        menuList.add(new FavorMenu("130007", "130000", false, false, "MBANK", R.drawable.life_menu_first_xyksc, "信用卡商城", "creditmall.bank.example/mall/weiindex/weiCreditIndex.action"));

        menuList.add(new FavorMenu("140001", "140000", true, true, "MBANK", R.drawable.mbank_menu_second_gerendaikuan, "个人贷款", "page/loan/loanQuery.html"));
        menuList.add(new FavorMenu("140002", "140000", false, true, "MBANK", R.drawable.mbank_menu_second_jiehuansuixin, "借还随心", "Menu/loanJHSX.html"));

        menuList.add(new FavorMenu("150001", "150000", true, true, "MBANK", R.drawable.mbank_menu_second_yuyuequkuan, "预约取款", "page/reservation/resWithdraw.html"));
        menuList.add(new FavorMenu("150002", "150000", true, true, "MBANK", R.drawable.mbank_menu_second_yuyuechaxun, "预约查询", "page/reservation/resQuery.html"));

        menuList.add(new FavorMenu("160001", "160000", false, true, "MBANK", R.drawable.mbank_menu_second_erweimashoukuan, "二维码收款", ""));
        menuList.add(new FavorMenu("160002", "160000", false, true, "MBANK", R.drawable.mbank_menu_second_erweimafukuan, "二维码付款", "Menu/corpPay.html"));
        menuList.add(new FavorMenu("160003", "160000", true, true, "MBANK", R.drawable.mbank_menu_second_erweimazhanghuguanli, "二维码收款名片", "page/corp/corp04.html"));

        menuList.add(new FavorMenu("170001", "170000", true, false, "MBANK", R.drawable.mbank_menu_second_denglumimaxiugai, "登录密码修改", "page/setting/loginPwdSet.html"));
        menuList.add(new FavorMenu("170002", "170000", true, false, "MBANK", R.drawable.mbank_menu_second_xianerxiugai, "限额修改", "page/setting/limitSet.html"));
        menuList.add(new FavorMenu("170003", "170000", true, false, "MBANK", R.drawable.mbank_menu_second_shebeijiebang, "设备解绑", "page/setting/unbindSet.html"));
        menuList.add(new FavorMenu("170004", "170000", true, false, "MBANK", R.drawable.mbank_menu_second_yuliuxinxi, "预留信息", "page/setting/messageSet.html"));
        menuList.add(new FavorMenu("170005", "170000", false, false, "MBANK", R.drawable.mbank_menu_second_pifushezhi, "皮肤设置", ""));

        menuList.add(new FavorMenu("210001", "210000", false, true, "LIFE", R.drawable.mbank_menu_second_jiaonadianfei, "缴纳电费", "Menu/elecFee.html"));
        menuList.add(new FavorMenu("210002", "210000", false, true, "LIFE", R.drawable.mbank_menu_second_jiaonauanfei, "采暖费缴纳", "Menu/heatingFee.html"));

        menuList.add(new FavorMenu("220001", "220000", false, false, "LIFE", R.drawable.mbank_menu_second_wangdianchaxun, "网点查询", ""));

        // 251002 is added before 251001, so getSubMenus("251000") returns 251002, 251001, 251005
        // in that order.
        menuList.add(new FavorMenu("251002", "251000", true, false, "LIFE", R.drawable.mbank_menu_second_caiwuguanjia, "财务管家", "page/financeSteward/financeSteward.html"));
        menuList.add(new FavorMenu("251001", "251000", true, false, "LIFE", R.drawable.mbank_menu_second_jinrongrili, "金融日历", ""));
        menuList.add(new FavorMenu("251005", "251000", false, false, "LIFE", R.drawable.mbank_menu_second_wodezhangben, "我的账本", "Menu/acctBook.html"));

        menuList.add(new FavorMenu("270001", "270000", false, false, "LIFE", R.drawable.mbank_menu_second_xinchanpinjieshao, "新产品介绍", ""));
        menuList.add(new FavorMenu("270002", "270000", false, false, "LIFE", R.drawable.mbank_menu_second_zifeixinxi, "资费信息", ""));
        menuList.add(new FavorMenu("270003", "270000", false, false, "LIFE", R.drawable.mbank_menu_second_yinhanggonggao, "银行公告", ""));
        menuList.add(new FavorMenu("270004", "270000", false, false, "LIFE", R.drawable.mbank_menu_second_youhuihuodong, "优惠活动", ""));

        // These children of the FINANCE entry 350000 carry the group "LIFE", so grouping by parent
        // id and grouping by group string place them differently.
        menuList.add(new FavorMenu("350001", "350000", false, false, "LIFE", R.drawable.mbank_menu_second_chanpinchaoshi, "产品超市", "Menu/productSupermarket.html"));
        menuList.add(new FavorMenu("350002", "350000", false, false, "LIFE", R.drawable.mbank_menu_second_wodelicai, "我的理财", "Menu/myManage.html"));
        menuList.add(new FavorMenu("350003", "350000", true, false, "LIFE", R.drawable.mbank_menu_second_fengxianpingguwenjuan, "风险评估问卷", "page/riskEvaSurvey/riskEvaSurvey.html"));

        return menuList;
    }

    /**
     * 默认预加载菜单效果
     * 
     * @return ArrayList<FavorMenu> 默认菜单列表
     */
    public static ArrayList<FavorMenu> getHomeMenus() {
        ArrayList<FavorMenu> menuList = new ArrayList<FavorMenu>();

        // Both lists are freshly built, so adding the sub-menus to topMenus alters no list held
        // elsewhere.
        ArrayList<FavorMenu> topMenus = getTopLevelMenus();// 零级菜单
        ArrayList<FavorMenu> subMenus = getAllSubMenus();// 二级以上菜单

        for (FavorMenu favorMenu : subMenus) {// 合并零级菜单与子菜单
            topMenus.add(favorMenu);
        }

        // The result follows the order of defaultMenuIds, not the catalogue order, and stops at
        // the first entry with each id. An id with no match adds nothing. With the default ids,
        // "130005" matches no entry, so the call returns six menus: 110000, 120000, 130002,
        // 130006, 220000 and 350000. defaultMenuIds is a public non-final array, so if other code
        // changes it, the result changes with it. Any repeated id would add the same object twice.
        for (int i = 0; i < defaultMenuIds.length; i++) {// 按默认菜单编号依次取出菜单
            String id = defaultMenuIds[i];
            for (int j = 0; j < topMenus.size(); j++) {
                FavorMenu menuItem = topMenus.get(j);
                if (menuItem.getId().equals(id)) {
                    // The mark is set on the new object found in this call's merged list, so only
                    // the items returned here are marked.
                    menuItem.markFavorite();
                    menuList.add(menuItem);
                    break;
                }
            }
        }

        return menuList;
    }
}
