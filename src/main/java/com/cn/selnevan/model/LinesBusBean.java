/*
 * Real-time route entry extending SearchBean. It holds a route name, integer-keyed maps and lists
 * of further LinesBusBean objects for stations, transfers and nearby stops, and index lists. Every
 * collection is created empty for each instance.
 */
package com.cn.selnevan.model;

import android.annotation.SuppressLint;

import com.cn.selnevan.fragment.search.adapter.SearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 实时巴士实体
 */
@SuppressLint("UseSparseArrays")
public class LinesBusBean extends SearchBean {

	private static final long serialVersionUID = 1L;
	
	/** 路线名称 */
	public String routeName;
	
	/**
	 * HashMap with Integer keys; the class-level lint suppression covers the sparse-array hint.
	 */
	public Map<Integer, LinesBusBean> stationsByIndex=new HashMap<Integer, LinesBusBean>();
	public Map<Integer, LinesBusBean> transferStations=new HashMap<Integer, LinesBusBean>();
	public Map<Integer, List<LinesBusBean>> linesByStop=new HashMap<Integer, List<LinesBusBean>>();
	/** 当前路线站点对象 */
	public List<LinesBusBean> stationList=new ArrayList<LinesBusBean>();
	/** 记录所有站点索引 */
	public List<Integer> indexes=new ArrayList<Integer>();
	public List<Integer> stopIndexes=new ArrayList<Integer>();
	/** 所有有换乘线路的站点对象 */
	public List<LinesBusBean> transferList=new ArrayList<LinesBusBean>();
	public List<LinesBusBean> nearbyList=new ArrayList<LinesBusBean>();
}
