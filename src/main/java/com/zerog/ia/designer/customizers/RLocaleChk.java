/*
 * Designer panel that edits a LocaleChk rule as a multi-select list of the locales available for
 * building. setup() fills the list and the parallel availableLocales vector in one loop, so row i
 * and element i always name the same locale, and it preselects the rule's saved locales. Each
 * selection change rebuilds the rule's "locales" property from the selected rows.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.ExternalPropertySaver;
import com.zerog.ia.installer.rules.LocaleChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import unnamed.LayoutConstants;
import unnamed.LayoutUtil;
import unnamed.LocaleList;
import unnamed.TextLabel;

public class RLocaleChk extends RuleDashboard
    implements ActionListener {

  public LocaleList localeList = new LocaleList();
  /**
   * Parallel to the list rows: element i is the Locale displayed at row i, and actionPerformed
   * maps selected row indices through it.
   */
  public Vector availableLocales = new Vector();

  public RLocaleChk() {
    super(ClassInfoManager.getDisplayName(LocaleChk.class));
    this.localeList = new LocaleList();
    this.localeList.setVisibleRows(2);
    this.localeList.setMultipleMode(true);
    TextLabel messageLbl =
      new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.installOnlyIfLanguage"));
    this.displaySpace
    .add(messageLbl, 0, 0, 1, 1, LayoutConstants.defaultConstraints.NONE,
        new Insets(3, 10, 0, 10),
        LayoutConstants.defaultConstraints.WEST,
        1.0D, 0.0D);
    this.displaySpace.add(this.localeList, 0, 1, 1, 1, LayoutConstants.defaultConstraints.BOTH,
        new Insets(1, 10, 10, 10),
        LayoutConstants.defaultConstraints.WEST,
        1.0D, 1.0D);
    // Selection changes are delivered to actionPerformed.
    this.localeList.addSelectionListener(this);
    LayoutUtil.finish(this.displaySpace);
  }

  public void actionPerformed(ActionEvent actionEvent) {
    Vector localeVector = new Vector();
    int[] indices = this.localeList.getSelectedIndices();
    // Each selected row becomes its Locale's toString form, which is the form setup matches
    // against the rule's stored locales.
    for(int i = 0; i < indices.length; i++)
      localeVector.addElement(((Locale)this.
            availableLocales.
            elementAt(indices[i])).
          toString());
    // The whole locale list is replaced on every change, not patched.
    propertyChange(this.rule, "locales", null,
        localeVector);
  }

  public void setup() {
    // The selection, the rows and the backing vector are reset before refilling, so row indices
    // restart at 0.
    this.localeList.clearSelection();
    this.localeList.removeAllItems();
    this.availableLocales.removeAllElements();
    // This local shadows the field. In the loop below, availableLocales.size() reads this fresh
    // list, while this.availableLocales is the field being refilled.
    Vector availableLocales =
      ExternalPropertySaver.localesAvailableForBuilding();
    // Sized to the number of saved locales as an upper bound. Saved locales that are no longer
    // available are never matched, so only the first counter slots get filled.
    int[] indices = new int[((LocaleChk)getRule()).getLocales().size()];
    int counter = 0;
    for(int i = 0; i < availableLocales.size(); i++) {
      Locale l = (Locale)availableLocales.elementAt(i);
      this.localeList.addDisplayName(l.getDisplayName());
      this.availableLocales.addElement(l);
      if(((LocaleChk)getRule()).getLocales().contains(l.toString()))
        indices[counter++] = i;
    }
    // Example: with three saved locales, two of which match rows 0 and 4, indices is [0,4,0],
    // counter is 2 and selected becomes [0,4].
    int[] selected = new int[counter];
    System.arraycopy(indices, 0, selected, 0, counter);
    this.localeList.setSelectedIndices(selected);
  }
}
