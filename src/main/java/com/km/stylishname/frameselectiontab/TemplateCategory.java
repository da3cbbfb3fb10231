package com.km.stylishname.frameselectiontab;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category containing all the frames loaded from the config file.
 */
public class TemplateCategory implements Serializable {

	/**
	 * Serializing a category also serializes every TemplateItem, so each of those must be
	 * serializable too.
	 */
	public String name;
	public ArrayList<TemplateItem> templates;

	@Override
	public String toString() {
		return "Category [name=" + name + ", templates=" + templates + "]";
	}

}
