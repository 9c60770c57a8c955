/*
 * Serializable node of the mall's product category tree, holding children, level, an expansion
 * flag, image and parent id.
 */
package com.cn.selnevan.fragment.newmall.bean;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**商城商品种类数据结构
 */
public class GoodsTypeBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String name;
    public boolean expanded = true;
    public ArrayList<GoodsTypeBean> children = new ArrayList<>();
    public int level;
    public String id;
    public String imageUrl;
    public String parentId; //二级分类所属的一级分类

    /**
     * Builds a collapsed second-level node; the no-argument form instead leaves level at 0 and
     * expanded true.
     */
    public GoodsTypeBean(String id,String name) {
        this.level = 2;//二级结构
        this.name = name;
        this.id = id;
        this.expanded = false;
    }

    public GoodsTypeBean() {
    }
}
