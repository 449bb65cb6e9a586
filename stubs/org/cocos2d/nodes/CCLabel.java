// Stand-in for the cocos2d-android engine's text label: keeps its text; nothing is drawn.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private String string;

	public static CCLabel makeLabel(String string, String fontname, float fontsize) {
		CCLabel label = new CCLabel();
		label.string = string;
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
