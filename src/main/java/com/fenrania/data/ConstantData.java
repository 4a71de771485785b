/*
 * Holds one static, mutable list of TipslData records shared process-wide.
 */
package com.fenrania.data;

import java.util.ArrayList;

public class ConstantData {
public static ArrayList<TipslData> tipList=new ArrayList<TipslData>();
}
