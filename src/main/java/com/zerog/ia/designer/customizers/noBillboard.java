/*
 * Placeholder panel with a titled border carrying a fixed label, held at a fixed height: 275
 * pixels on Windows and macOS, 385 elsewhere.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.util.ZGUtil;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import unnamed.MirebexBorder;
import unnamed.MirebexFonts;

public class noBillboard extends JPanel{
	
	static {
		if (ZGUtil.WIN32 || ZGUtil.MACOS || ZGUtil.MACOSX) {
			billboardHeight = 275;
		} else {
			billboardHeight = 385;
		}
	}
	
	/**
	 * The field has no initializer, so the value set in the static block above is kept.
	 */
	private static int billboardHeight;
	
	public noBillboard(){

			setBackground(Dashboard.backgroundColor);
			Border loweredBevelBorder = BorderFactory.createTitledBorder(
			 new MirebexBorder(),
			" No Billboard Selected ",
			TitledBorder.LEFT, TitledBorder.CENTER, MirebexFonts.titleFont);           
			setBorder(loweredBevelBorder);
		
	}
  
	 /**
	  * Keeps the current width but forces the height. The minimum, maximum and preferred sizes all
	  * return this value, so layouts cannot change the height.
	  */
	 public Dimension getSize() {
	   
	   return new Dimension(super.getSize().width, billboardHeight);
	   
	 }
	 
	 public Dimension getMaximumSize() {
		   return getSize();
	 }
	 
	 public Dimension getMinimumSize() {
		 return getSize();
	 }
	 
	 public Dimension getPreferredSize() {
		 return getSize();
	 }
}
