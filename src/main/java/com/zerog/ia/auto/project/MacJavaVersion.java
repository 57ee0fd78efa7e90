/*
 * Lists Java version choices, each carrying a pattern string. toString returns that pattern, the
 * same value as getValue, rather than the constant name.
 */
package com.zerog.ia.auto.project;

public enum MacJavaVersion
{
	VM_1_4("1.4*"),

	VM_1_4_PLUS("1.4+"),

	VM_1_5("1.5*"),

	VM_1_5_PLUS("1.5+"),

	VM_1_6("1.6*"),

	VM_1_6_PLUS("1.6+"),

	VM_1_7("1.7*"),

	VM_1_7_PLUS("1.7+");

	private String value;

	private MacJavaVersion(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return this.value;
	}

	public String toString()
	{
		return this.value;
	}
}
