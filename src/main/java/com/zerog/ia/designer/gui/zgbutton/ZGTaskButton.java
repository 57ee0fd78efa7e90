/*
 * Draws a clickable task button whose look depends on four flags: enabled, pressed, hovered and
 * the selected state. Mouse events arrive through processMouseEvent, which updates the pressed and
 * hovered flags, toggles the state when the mouse is released over the button, and notifies
 * registered action listeners. Each change triggers a repaint. setState goes through the shared
 * TaskButtonGroup, so the group's selected button stays selected when asked to turn off.
 * paintComponent picks a flat or a gradient rendering, each with a vertical and a horizontal
 * variant. The preferred size is computed once from the selected image and the label width, then
 * reused.
 */
package com.zerog.ia.designer.gui.zgbutton;

import com.zerog.util.ZGUtil;

import java.awt.AWTEventMulticaster;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

import unnamed.ColorHelper;
import unnamed.DesignerColors;
import unnamed.TaskButtonGroup;
import unnamed.TaskButtonImages;

public class ZGTaskButton extends JComponent {
   private String label;
   private boolean pressed = false;
   private boolean hovered = false;
   private TaskButtonImages images = null;
   private ActionListener actionListener;
   /**
    * Image dimensions are filled by getPreferredSize. The height and width fields below are
    * refreshed from the real component size on every paint, and the paint helpers use them.
    */
   private int imageHeight;
   private int height = 0;
   private int imageWidth;
   private int width = 0;
   /**
    * Set by the first getPreferredSize call made while images are present, then returned unchanged
    * on later calls.
    */
   private Dimension cachedPreferredSize = null;
   public TaskButtonGroup group2;
   /**
    * Every button built with the two-argument constructor receives this one instance, so those
    * buttons share a single selection.
    */
   private static final TaskButtonGroup defaultGroup = new TaskButtonGroup();
   private boolean state = false;
   private Color activeBackgroundColor = Color.red;
   /**
    * Set by setFont and used by the paint methods to place the label baseline near the vertical
    * middle.
    */
   private int fontHeight = 0;
   private int fontDescent = 0;
   /**
    * Switches between rounded shapes with an outline highlight and full-width rectangles with a
    * white highlight. It also drops the extra 14 pixels of preferred height.
    */
   private boolean horizontal = false;

   public ZGTaskButton(String label, TaskButtonImages images) {
      this(label, images, defaultGroup);
   }

   public ZGTaskButton(String label, TaskButtonImages images, TaskButtonGroup group2) {
      this.label = label;
      this.group2 = group2;
      this.images = images;
      // Mask 16 is AWTEvent.MOUSE_EVENT_MASK, so press, release, enter and exit events reach
      // processMouseEvent.
      this.enableEvents(16L);
      // Focus is taken on press through a listener. That listener runs when processMouseEvent
      // passes the event on to super.
      this.addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent event) {
            ZGTaskButton.this.requestFocus();
         }
      });
      // Bold 14-point Dialog. It is applied through the overridden setFont so the metric fields
      // are filled before the first paint.
      Font defaultFont = new Font("Dialog", 1, 14);
      this.setFont(defaultFont);
   }

   public void setFont(Font font) {
      // Metrics are read for the incoming font rather than the current one, so the cached height
      // and descent match the font being installed.
      FontMetrics fontMetrics = this.getFontMetrics(font);
      this.fontHeight = fontMetrics.getHeight();
      this.fontDescent = fontMetrics.getMaxDescent();
      super.setFont(font);
      this.repaint();
   }

   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      if (!enabled) {
         // processMouseEvent also checks isEnabled and ignores everything while disabled.
         this.disableEvents(16L);
      } else {
         this.enableEvents(16L);
      }

      this.repaint();
   }

   public void setActiveBackgroundColor(Color color) {
      this.activeBackgroundColor = color;
   }

   public void setInactiveBackgroundColor(Color color) {
   }

   /**
    * Writes the field without consulting the group. setState calls it only after the group rule
    * has been applied.
    */
   private synchronized void applyState(boolean newState) {
      this.state = newState;
   }

   public synchronized void setState(boolean newState) {
      // the group's selected button cannot be deselected directly
      if (this.group2 != null) {
         if (newState) {
            // Registers this button as the group's selection. Any effect on other buttons happens
            // inside the group.
            this.group2.select(this);
         } else if (this.group2.getSelected() == this) {
            // For example, clicking the group's selected button makes processMouseEvent call
            // setState(false). The state is forced back to true, yet listeners are still notified.
            newState = true;
         }
      }

      this.applyState(newState);
      this.repaint();
   }

   public synchronized boolean getState() {
      return this.state;
   }

   public synchronized String getLabel() {
      return this.label;
   }

   public synchronized void setLabel(String label) {
      this.label = label;
      this.repaint();
   }

   public void paintComponent(Graphics graphics) {
      // Called for its side effect: it fills the image sizes and the cached dimension before
      // drawing.
      this.getPreferredSize();
      this.height = this.getSize().height;
      this.width = this.getSize().width;
      if (!this.isEnabled()) {
         if (this.images != null) {
            graphics.drawImage(this.images.getNormalImage(), 0, 0, this);
         }

         graphics.setColor(DesignerColors.getContrastColor());
         // Baseline example: height 35, fontHeight 17, descent 4 gives 17 + 8 - 2 - 5 = 18.
         graphics.drawString(this.label, 10, this.height / 2 + this.fontHeight / 2 - this.fontDescent / 2 - 5);
      } else if (this.pressed) {
         if (this.hovered) {
            if (this.state) {
               this.paintGradient(graphics, this.hoverImage(), true);
            } else {
               this.paintGradient(graphics, this.hoverImage(), true);
               // If the group already reports this button as selected, the field is set directly
               // during painting, with no repaint and no group call.
               if (this.group2.getSelected() == this) {
                  this.state = true;
               }
            }
         } else if (this.state) {
            this.paintGradient(graphics, this.selectedImage(), false);
         } else {
            this.paintFlat(graphics, this.normalImage(), false);
         }
      } else if (this.hovered) {
         if (this.state) {
            this.paintGradient(graphics, this.selectedImage(), true);
         } else {
            this.paintFlat(graphics, this.hoverImage(), true);
            if (this.group2.getSelected() == this) {
               this.state = true;
            }
         }
      } else if (this.state) {
         this.paintGradient(graphics, this.selectedImage(), false);
      } else {
         this.paintFlat(graphics, this.normalImage(), false);
      }

   }

   private Image normalImage() {
      return this.images == null ? null : this.images.getNormalImage();
   }

   private Image hoverImage() {
      return this.images == null ? null : this.images.getHoverImage();
   }

   private Image selectedImage() {
      return this.images == null ? null : this.images.getSelectedImage();
   }

   /**
    * The image argument is not drawn here. Highlighting uses an outline in horizontal mode and a
    * white fill in vertical mode, and the label colour follows that background.
    */
   private void paintFlat(Graphics graphics, Image image, boolean highlighted) {
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Color background = this.getBackground();
      if (highlighted) {
         if (this.horizontal) {
            g2.setStroke(new BasicStroke(1.0F, 1, 1));
            g2.setPaint(this.getFocusColor());
            // Shrinking the width by 2 and the height by 1 keeps the centred 1-pixel round stroke
            // within bounds. For example, a 200-wide button is outlined 198 wide.
            g2.draw(new RoundRectangle2D.Float(0.0F, 0.0F, (float)(this.width - 2), (float)(this.height - 1), 10.0F, 10.0F));
         } else {
            g2.setPaint(Color.WHITE);
            g2.fill(new Rectangle2D.Double(0.0D, 0.0D, (double)this.width, (double)this.height));
         }
      }

      if (background != null) {
         if (ZGUtil.MACOSX && DesignerColors.isDarkScheme()) {
            graphics.setColor(this.getBackground().brighter());
         } else {
            graphics.setColor(this.getBackground().brighter());
         }

         if ((ZGUtil.MACOSX || ZGUtil.MACOS) && DesignerColors.isDarkScheme()) {
            graphics.setColor(this.getBackground().darker().darker());
         } else {
            graphics.setColor(this.getBackground().darker());
         }
      }

      if (this.horizontal) {
         if (highlighted) {
            graphics.setColor(ColorHelper.getTextColorFor(background));
         } else {
            graphics.setColor(this.getInactiveTextColor());
         }

         // Horizontal baseline uses half the descent minus 5. Vertical mode below subtracts the
         // full descent plus 1.
         graphics.drawString(this.label, 10, this.height / 2 + this.fontHeight / 2 - this.fontDescent / 2 - 5);
      } else {
         if (highlighted) {
            graphics.setColor(ColorHelper.getTextColorFor(Color.WHITE));
         } else {
            graphics.setColor(this.getInactiveTextColor());
         }

         // Example: height 49, fontHeight 17, descent 4 gives 24 + 8 - 4 - 1 = 27.
         graphics.drawString(this.label, 10, this.height / 2 + this.fontHeight / 2 - this.fontDescent - 1);
      }

   }

   private void paintGradient(Graphics graphics, Image image, boolean highlighted) {
      Color baseColor = this.getGradientColor();
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Both gradient ends use the same selection colour, so the fill is uniform.
      g2.setPaint(new GradientPaint(0.0F, 0.0F, baseColor, 0.0F, (float)this.height, baseColor));
      if (this.horizontal) {
         g2.fill(new RoundRectangle2D.Float(0.0F, 0.0F, (float)this.width, (float)this.height, 10.0F, 10.0F));
      } else {
         // The vertical fill runs 30 pixels wider and 8 pixels taller than the size, covering the
         // whole area.
         g2.fill(new Rectangle2D.Double(0.0D, 0.0D, (double)(this.width + 30), (double)(this.height + 8)));
      }

      if (highlighted) {
         Color highlightColor = this.getGradientColor();
         // When highlighted, the top half and then the bottom half are refilled. The bottom refill
         // happens only in vertical mode.
         g2.setPaint(new GradientPaint(0.0F, 0.0F, highlightColor, 0.0F, (float)(this.height / 2), highlightColor));
         if (this.horizontal) {
            g2.fill(new RoundRectangle2D.Float(0.0F, 0.0F, (float)this.width, (float)this.height, 10.0F, 10.0F));
         } else {
            g2.fill(new Rectangle2D.Double(0.0D, 0.0D, (double)this.width, (double)(this.height / 2)));
         }

         g2.setPaint(new GradientPaint(0.0F, (float)(this.height / 2), highlightColor, 0.0F, (float)this.height, highlightColor));
         if (!this.horizontal) {
            g2.fill(new Rectangle2D.Double(0.0D, (double)(this.height / 2), (double)this.width, (double)this.height));
         }
      }

      if ((ZGUtil.MACOSX || ZGUtil.MACOS) && DesignerColors.isDarkScheme()) {
         graphics.setColor(this.activeBackgroundColor.darker().darker());
      } else {
         graphics.setColor(this.activeBackgroundColor.darker());
      }

      if (ZGUtil.MACOSX && DesignerColors.isDarkScheme()) {
         graphics.setColor(this.activeBackgroundColor.darker());
      } else {
         graphics.setColor(this.activeBackgroundColor.brighter());
      }

      // The label is always drawn in the contrast colour, whatever colour was set just above.
      graphics.setColor(this.getForegroundColor());
      if (this.horizontal) {
         graphics.drawString(this.label, 10, this.height / 2 + this.fontHeight / 2 - this.fontDescent / 2 - 5);
      } else {
         graphics.drawString(this.label, 10, this.height / 2 + this.fontHeight / 2 - this.fontDescent - 1);
      }

   }

   public void addActionListener(ActionListener listener) {
      // AWTEventMulticaster chains listeners into one and accepts the initial null field. Removing
      // returns null once the chain is empty.
      this.actionListener = AWTEventMulticaster.add(this.actionListener, listener);
   }

   public void removeActionListener(ActionListener listener) {
      this.actionListener = AWTEventMulticaster.remove(this.actionListener, listener);
   }

   public void processMouseEvent(MouseEvent event) {
      if (this.isEnabled()) {
         switch(event.getID()) {
         // 501 is MOUSE_PRESSED, 502 MOUSE_RELEASED, 504 MOUSE_ENTERED and 505 MOUSE_EXITED.
         case 501:
            this.pressed = true;
            this.repaint();
            break;
         case 502:
            this.pressed = false;
            // A release counts as a click only while the pointer is still over the button, as
            // tracked by the enter and exit cases.
            if (this.hovered) {
               if (this.getState()) {
                  this.setState(false);
               } else {
                  this.setState(true);
               }

               if (this.actionListener != null) {
                  // 1001 is ActionEvent.ACTION_PERFORMED, and the label is passed as the action
                  // command.
                  ActionEvent actionEvent = new ActionEvent(this, 1001, this.label);
                  this.actionListener.actionPerformed(actionEvent);
               }
            }

            this.repaint();
            break;
         case 504:
            this.hovered = true;
            this.repaint();
            break;
         case 505:
            this.hovered = false;
            this.repaint();
         }

         // Passing the event on lets added MouseListeners, such as the focus adapter, run. While
         // disabled neither happens.
         super.processMouseEvent(event);
      }
   }

   /**
    * Calls to this overload leave the component size unchanged.
    */
   public void setSize(int width, int height) {
   }

   /**
    * Without images a new 200 x 35 is returned and nothing is cached. Otherwise width = image
    * width + label pixel width + 5. For example, a 24 x 24 image and a 100-pixel label give 129 x
    * 38 vertically and 129 x 24 horizontally.
    */
   public Dimension getPreferredSize() {
      if (this.cachedPreferredSize == null) {
         if (this.images == null) {
            System.out.println("Returning static size");
            return new Dimension(200, 35);
         }

         this.imageHeight = this.images.getSelectedImage().getHeight(this);
         this.imageWidth = this.images.getSelectedImage().getWidth(this);
         FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
         char[] labelChars = this.label.toCharArray();
         if (this.horizontal) {
            this.cachedPreferredSize = new Dimension(this.imageWidth + fontMetrics.charsWidth(labelChars, 0, labelChars.length) + 5, this.imageHeight);
         } else {
            this.cachedPreferredSize = new Dimension(this.imageWidth + fontMetrics.charsWidth(labelChars, 0, labelChars.length) + 5, this.imageHeight + 14);
         }
      }
      return this.cachedPreferredSize;
   }

   public Dimension getMinimumSize() {
      return this.getPreferredSize();
   }

   public TaskButtonGroup getGroup() {
      return this.group2;
   }

   public void setGroup(TaskButtonGroup group2) {
      this.group2 = group2;
   }

   /**
    * The validation methods and every firePropertyChange overload below do nothing, so calls to
    * them have no effect on this component.
    */
   public void validate() {
   }

   public void revalidate() {
   }

   public void invalidate() {
   }

   public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
   }

   public void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
   }

   public void firePropertyChange(String propertyName, char oldValue, char newValue) {
   }

   public void firePropertyChange(String propertyName, short oldValue, short newValue) {
   }

   public void firePropertyChange(String propertyName, int oldValue, int newValue) {
   }

   public void firePropertyChange(String propertyName, long oldValue, long newValue) {
   }

   public void firePropertyChange(String propertyName, float oldValue, float newValue) {
   }

   public void firePropertyChange(String propertyName, double oldValue, double newValue) {
   }

   public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
   }

   /**
    * Neither repaints nor clears the cached size. The size reflects the flag only if it is set
    * before the first getPreferredSize call.
    */
   public void setHorizontalTaskButton(boolean horizontal) {
      this.horizontal = horizontal;
   }

   private Color getGradientColor() {
      return DesignerColors.getSelectionColor();
   }

   private Color getForegroundColor() {
      return DesignerColors.getContrastColor();
   }

   private Color getInactiveTextColor() {
      // When currentTheme equals 2, vertical inactive text is white, otherwise black. Horizontal
      // text always uses the selection colour.
      if (DesignerColors.currentTheme == 2) {
         return this.horizontal ? DesignerColors.getSelectionColor() : Color.WHITE;
      } else {
         return this.horizontal ? DesignerColors.getSelectionColor() : Color.BLACK;
      }
   }

   private Color getFocusColor() {
      // When currentTheme equals 2, the outline takes the text colour for the background,
      // otherwise gray.
      return DesignerColors.currentTheme == 2 ? ColorHelper.getTextColorFor(this.getBackground()) : Color.GRAY;
   }
}
