/*
 * Renders plug-ins in a Swing list by their descriptive name and a 22 by 22 icon. resolveIcon
 * picks the icon: a plug-in with a special image gets that image loaded, scaled and cached by
 * image path, falling back to the action icon if loading fails. Otherwise the icon follows the
 * plug-in type. getImage exposes the same choice as a plain Image for callers outside the list.
 */
package com.zerog.ia.designer.gui;

import com.zerog.ia.installer.util.PlugIn;
import com.zerog.ia.installer.util.PlugInClassType;

import java.awt.Component;
import java.awt.Image;
import java.util.Hashtable;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

import unnamed.GuiUtil;
import unnamed.DebugLog;

public class PlugInCellRenderer extends DefaultListCellRenderer
{
    public static final ImageIcon actionIcon = new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/actionIcon.png"));
    public static final ImageIcon panelIcon = new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/actions/panelIcon.png"));
    public static final ImageIcon consoleIcon = new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/actions/consoleIcon.png"));
    /**
     * Keyed only by the special image path, so plug-ins naming the same path share one icon; it is
     * static and is not cleared anywhere here.
     */
    public static Hashtable specialImagesCache = new Hashtable();

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The cell text is the descriptive name rather than the PlugIn itself; value must be a
        // PlugIn or the cast throws.
        Component renderedValue = super.getListCellRendererComponent(list, ((PlugIn)value).getDescriptiveName(), index, isSelected, cellHasFocus);
        PlugIn plugIn = (PlugIn)value;
        setIcon(resolveIcon(plugIn.hasSpecialImage(), plugIn.getSpecialImagePath(), plugIn.getPath().getAbsolutePath(), plugIn.getType()));
        return renderedValue;
    }

    public static Image getImage(Boolean hasSpecialImage, String specialImagePath, String pluginAbsolutePath, PlugInClassType pluginType)
    {
        return resolveIcon(hasSpecialImage, specialImagePath, pluginAbsolutePath, pluginType).getImage();
    }

    private static ImageIcon resolveIcon(boolean hasSpecialIcon, String specialImagePath, String pluginAbsolutePath, PlugInClassType pluginType)
    {
        if(hasSpecialIcon)
            try
            {
                ImageIcon cachedIcon = (ImageIcon)specialImagesCache.get(specialImagePath);
                if(cachedIcon != null)
                {
                    return cachedIcon;
                }
                // The size is read first and passed to the loader along with the stream opened
                // from the plug-in.
                long size = PlugIn.getSpecialImageSize(pluginAbsolutePath, specialImagePath);
                cachedIcon = new ImageIcon(GuiUtil.loadScaledImage(specialImagePath, null, 22, 22, PlugIn.getSpecialImageInputStream(pluginAbsolutePath, specialImagePath), size, false));
                specialImagesCache.put(specialImagePath, cachedIcon);
                return cachedIcon;
            }
            catch(Exception ex)
            {
                // Failures are not cached, so the load is tried again on every render until it
                // succeeds.
                DebugLog.log("Setting plugin icon to default because could not load image specified for special icon in plug in " + ex);
                return actionIcon;
            }
            finally
            {
                // Runs on every special-image path, including cache hits and failures, to close
                // whatever stream PlugIn last opened.
                PlugIn.closeLastImageInputStream();
            }
        // Any type other than PANEL or CONSOLE gets the action icon, the same as ACTION.
        if(pluginType == PlugInClassType.ACTION)
            return actionIcon;
        if(pluginType == PlugInClassType.PANEL)
            return panelIcon;
        if(pluginType == PlugInClassType.CONSOLE)
        {
            return consoleIcon;
        } else
        {
            return actionIcon;
        }
    }

}
