/*
 * Declares one no-argument method, previewPanel, for implementing types to supply.
 */
package com.zerog.ia.designer.customizers;

public interface PanelPreviewSupport {
  public abstract void previewPanel();
}
