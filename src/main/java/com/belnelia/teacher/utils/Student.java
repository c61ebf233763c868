/*
 * Plain data holder with name, age and sex; toString prints all three fields.
 */
package com.belnelia.teacher.utils;

/**
 * GsonDemo 解析用的示例对象
 */
public class Student {

	public String name;
	public int age;
	public boolean sex;

	@Override
	public String toString() {
		return "Student [name=" + name + ", age=" + age + ", sex=" + sex + "]";
	}
}
