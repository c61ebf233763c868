/*
 * Reads JSON with Gson in two ways: walking a parsed tree by hand, and binding text directly to
 * typed objects. main parses a single-quoted JSON string into a tree, reads the boolean "flag"
 * member and binds the nested "data" object to Student, then logs both. The three private helpers
 * each bind a whole string in one call, to a Map, a List or a single Student, and log the result.
 */
package com.belnelia.teacher.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.belnelia.utils.log.MyLog;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * gson的使用
 *
 */
public class GsonDemo {
	
	/**
	 * 根据json字符串获取json的对应数据
	 */
	public static void main(String[] args) {
		// Single quotes around names and values are accepted because JsonParser reads leniently;
		// strict JSON would need double quotes.
		String json = "{'flag':true,'data':{'name':'\ufffd\ufffd\ufffd\ufffd','age':18,'sex':true}}";
		JsonParser parser = new JsonParser();
		JsonElement element = parser.parse(json);
		JsonObject obj = element.getAsJsonObject();
		// getAsJsonPrimitive returns null when "flag" is absent, and the getAsBoolean call that
		// follows would then throw NullPointerException.
		JsonPrimitive jsonPrimitive = obj.getAsJsonPrimitive("flag");
		
		//得到flag的值
		boolean flag = jsonPrimitive.getAsBoolean();
		JsonObject jsonObject = obj.getAsJsonObject("data");
		// Gson fills Student by matching the member names name, age and sex to its fields; members
		// with no matching field are ignored.
		Student student = new Gson().fromJson(jsonObject, Student.class);
		MyLog.d("GsonDemo", flag + "");
		MyLog.d("GsonDemo", student.toString());
	}

	/**
	 * 解析到map中 
	 */
	private static void parser2Map() {
		String json = "{'\u04213':{'name':'\u04213','age':20,'sex':true},'\u04214':{'name':'\u04214','age':21,'sex':false},'\u04215':{'name':'\u04215','age':22,'sex':true},'\u04211':{'name':'\u04211','age':18,'sex':true},'\u04212':{'name':'\u04212','age':19,'sex':false}}";
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the full generic type Map<String, Student>, which
		// a class literal would erase, so each value is bound as a Student.
		Type type=new TypeToken<Map<String,Student>>(){}.getType();
		// Each key of the outer object becomes a map key, so this string gives five entries.
		Map<String, Student> maps = gson.fromJson(json, type);
		MyLog.d("GsonDemo", maps.toString());
	}

	/**
	 * 解析到数组中
	 */
	private static void parser2List() {
		String json = "[{'name':'\u04211','age':18,'sex':true},{'name':'\u04212','age':19,'sex':false},{'name':'\u04213','age':20,'sex':true},{'name':'\u04214','age':21,'sex':false},{'name':'\u04215','age':22,'sex':true}]";
		Gson gson = new Gson();
		// Same TypeToken reason for List<Student>; the five objects of the top-level array become
		// list elements in order.
		Type type=new TypeToken<List<Student>>(){}.getType();
		List<Student> lists = gson.fromJson(json, type);
		MyLog.d("GsonDemo", lists.toString());
	}

	/**
	 * 解析到对象中
	 */
	private static void parser2Object() {
		String json = "{'name':'\ufffd\ufffd\ufffd\ufffd','age':18,'sex':true}";
		Gson gson = new Gson();
		Student student = gson.fromJson(json, Student.class);
		MyLog.d("GsonDemo", student.toString());
	}
}
