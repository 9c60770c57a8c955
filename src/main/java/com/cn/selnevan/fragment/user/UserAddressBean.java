package com.cn.selnevan.fragment.user;

import com.cn.selnevan.model.BusBaseBean;

/**
 * A delivery address of the user, as the address list and default-address replies give it.
 */
public class UserAddressBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String addrId; //地址ID
    public String name; //收货人
    public String phone; //电话
    public String province;
    public String city;
    public String area; //区县
    public String address; //详细地址
    public boolean isDefault; //是否默认地址
}
