/*
 * Static text helpers drawing through a Screen that setScreen must set first. printPlate uses the
 * same 14x28 grid from (260,160) as the result panel, and the two-colour versions draw the
 * background colour 2 px lower first as a shadow.
 */
package com.melvovel.traincontrolroomfree;

public class MyUtil {
	static Screen screen; 

	public static void setScreen(Screen _s)
	{
		screen=_s;
	}

	//影付きで文字列表示（fg:文字の色 bg:影の色）
	public static void printPlate(String st,int x,int y,int fg,int bg)
	{
		screen.putText(st, 260+14*x, 160+28*y+2, bg);
		screen.putText(st, 260+14*x, 160+28*y, fg);
	}
	public static void print(String st,int x,int y,int fg,int bg)
	{
		screen.putText(st, x, y+2, bg);
		screen.putText(st, x, y, fg);
	}
	public static void print(String st,int x,int y,int fg)
	{
		screen.putText(st, x, y, fg);
	}
	public static void print(String st,float x,float y,int fg,int bg)
	{
		screen.putText(st, x, 2.0f+y, bg);
		screen.putText(st, x, y, fg);
	}
	public static void print(String st,float x,float y,int fg)
	{
		screen.putText(st, x, y, fg);
	}
}
