/*
 * Holds fixed JSON text for grade groups, subjects and areas as public static strings that callers
 * can read or parse without building the data themselves. Nothing here parses or checks the text;
 * each field is a complete JSON object with one top-level array.
 */
package com.belnelia.utils.json;

// Static JSON string constants for grades, subjects and areas.
public class MyJsonStrData {


	/**
	 * Each of the three groups in "models" has an id, a name and a "list" of grades. Grade ids are
	 * unique across groups (4–8 and 17, then 10–12 and 16, then 13–15), so a grade id alone finds
	 * its group.
	 */
	public static String StrGradePartAll="{\"models\":[{\"id\":1,\"list\":[{\"id\":4,\"name\":\"一年级\"},{\"id\":5,\"name\":\"二年级\"},{\"id\":6,\"name\":\"三年级\"},{\"id\":7,\"name\":\"四年级\"},{\"id\":8,\"name\":\"五年级\"},{\"id\":17,\"name\":\"六年级\"}],\"name\":\"小学\"},{\"id\":2,\"list\":[{\"id\":10,\"name\":\"预备班\"},{\"id\":11,\"name\":\"一年级\"},{\"id\":12,\"name\":\"二年级\"},{\"id\":16,\"name\":\"三年级\"}],\"name\":\"初中\"},{\"id\":3,\"list\":[{\"id\":13,\"name\":\"一年级\"},{\"id\":14,\"name\":\"二年级\"},{\"id\":15,\"name\":\"三年级\"}],\"name\":\"高中\"}]}";
	/**
	 * Repeats the group ids and names above without "list"; the two strings must be edited
	 * together to stay matched.
	 */
	public static String StrGradePartOne="{\"models\":[{\"id\":1,\"name\":\"小学\"},{\"id\":2,\"name\":\"初中\"},{\"id\":3,\"name\":\"高中\"}]}";
	
	/**
	 * Uses "subjectId" rather than "id", and the array is not sorted by it: 2 comes first.
	 */
	public static String StrSubjects="{\"subjects\":[{\"name\":\"数学\",\"subjectId\":2},{\"name\":\"语文\",\"subjectId\":1},{\"name\":\"英语\",\"subjectId\":3},{\"name\":\"物理\",\"subjectId\":4},{\"name\":\"化学\",\"subjectId\":5}]}";
	
	/**
	 * Each "aid" holds another entry's id, or 0, which matches no entry; entry 2 points to entry
	 * 1, and entry 43 to entry 38. Ids skip 4–9 and 42.
	 */
	public static String StrAreas="{\"areas\":[{\"aid\":0,\"id\":1,\"name\":\"北京\"}," +
			"{\"aid\":1,\"id\":2,\"name\":\"通州\"},{\"aid\":0,\"id\":3,\"name\":\"上海\"}," +
			"{\"aid\":0,\"id\":10,\"name\":\"天津\"},{\"aid\":0,\"id\":11,\"name\":\"重庆\"}," +
			"{\"aid\":0,\"id\":12,\"name\":\"黑龙江\"},{\"aid\":0,\"id\":13,\"name\":\"吉林\"}," +
			"{\"aid\":0,\"id\":14,\"name\":\"辽宁\"},{\"aid\":0,\"id\":15,\"name\":\"江苏\"}," +
			"{\"aid\":0,\"id\":16,\"name\":\"安徽\"},{\"aid\":0,\"id\":17,\"name\":\"山东\"}," +
			"{\"aid\":0,\"id\":18,\"name\":\"河北\"},{\"aid\":0,\"id\":19,\"name\":\"河南\"}," +
			"{\"aid\":0,\"id\":20,\"name\":\"湖北\"},{\"aid\":0,\"id\":21,\"name\":\"湖南\"}," +
			"{\"aid\":0,\"id\":22,\"name\":\"江西\"},{\"aid\":0,\"id\":23,\"name\":\"陕西\"}," +
			"{\"aid\":0,\"id\":24,\"name\":\"山西\"},{\"aid\":0,\"id\":25,\"name\":\"四川\"}," +
			"{\"aid\":0,\"id\":26,\"name\":\"青海\"},{\"aid\":0,\"id\":27,\"name\":\"海南\"}," +
			"{\"aid\":0,\"id\":28,\"name\":\"广东\"},{\"aid\":0,\"id\":29,\"name\":\"贵州\"}," +
			"{\"aid\":0,\"id\":30,\"name\":\"浙江\"},{\"aid\":0,\"id\":31,\"name\":\"福建\"}," +
			"{\"aid\":0,\"id\":32,\"name\":\"台湾\"},{\"aid\":0,\"id\":33,\"name\":\"甘肃\"}," +
			"{\"aid\":0,\"id\":34,\"name\":\"云南\"},{\"aid\":0,\"id\":35,\"name\":\"内蒙古\"}," +
			"{\"aid\":0,\"id\":36,\"name\":\"宁夏\"},{\"aid\":0,\"id\":37,\"name\":\"新疆\"}," +
			"{\"aid\":0,\"id\":38,\"name\":\"西藏\"},{\"aid\":0,\"id\":39,\"name\":\"广西\"}," +
			"{\"aid\":0,\"id\":40,\"name\":\"香港\"},{\"aid\":0,\"id\":41,\"name\":\"澳门\"}," +
			"{\"aid\":38,\"id\":43,\"name\":\"拉萨\"}]}";
	
	
	
}
