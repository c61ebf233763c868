package com.belnelia.teacher.activity.set;

/**
 * 
 * @ClassName: SetItemType
 * @Description:TODO(设置的排列列表)
 * 
 */
public class SetItemType {
	/**
	 * 关于
	 * */
	public static final int About = 100101;
	/**
	 * 常见问题
	 * */
	public static final int WenTi = 100102;
	/**
	 * 意见反馈
	 * */
	public static final int FanKui = 100103;
	/**
	 * 分享给好友
	 * */
	public static final int FenXiang = 100104;
	/**
	 * 版本更新
	 * */
	public static final int BanBen = 100105;
	/**
	 * 缓存清理
	 * */
	public static final int HuanCun = 100106;
	/**
	 * 账号管理
	 * */
	public static final int ZhangHao = 100107;
}
