/*
 * Swing panel showing a fixed 120×75 image on the left and a bordered message pane on the right,
 * with the message pane's height tied to the image label. initComponents creates every component
 * and must run before layoutComponents, setImage or setMessage, which all use those fields.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class WizardImagePanel extends GridBagPanel {
    /**
     * Resource path prefix handed out by getImageBasePath; nothing in this class loads from it.
     */
    private String imageBasePath = "com/zerog/util/wizard/images/";
    private ImageIcon imageIcon;
    private JLabel imageLabel;
    private GridBagPanel contentPanel;
    private String message;
    private MessageTextPane messageText;

    public void initComponents() {
        this.imageIcon = new ImageIcon();
        // Every size query returns the fixed 120×75 from getSize, so layout managers cannot
        // stretch or shrink the image label.
        this.imageLabel = new JLabel(this.imageIcon) {
            @Override
            public Dimension getMaximumSize() {
                return this.getSize();
            }
            @Override
            public Dimension getMinimumSize() {
            	return this.getSize();
            }
            @Override
            public Dimension getPreferredSize() {
            	return this.getSize();
            }
            @Override
            public Dimension getSize() {
            	return new Dimension(120, 75);
            }
        };
        this.imageLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        this.contentPanel = new GridBagPanel() {
        	@Override
        	public Dimension getMaximumSize() {
        		return getSize();
        	}
        	@Override
        	public Dimension getMinimumSize() {
        		return getSize();
        	}
        	@Override
        	public Dimension getPreferredSize() {
        		return getSize();
        	}
        	@Override
        	public Dimension getSize() {
        	  // Width is the panel's current width and height the image label's 75, so the content
        	  // panel always matches the image height.
        	  return new Dimension(super.getWidth(), getImageLabel(WizardImagePanel.this).getHeight());
        	}
        };
        this.contentPanel.setBorder(new PanelBorder());
        this.messageText = new MessageTextPane(); 
    }
    
    public void layoutComponents() {
    	this.contentPanel.add(this.messageText, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
        this.add(this.imageLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 1.0);
        this.add(this.contentPanel, 1, 0, 0, 1, 1, new Insets(0, 10, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
        this.messageText.normalize();
    }

    public void setImage(Image image) {
    	// The label shares this icon, so replacing its image shows through the label; repainting
    	// is skipped while the panel is hidden.
    	this.imageIcon.setImage(image);
    	if (isVisible()) {
    		repaint();
    	}
    }
    
    public void setMessage(String _message) {
    	message = _message;
    	messageText.setText(this.message);
    }
    
    public MessageTextPane getMessageText() {
    	return messageText;
    }
    
    public String getImageBasePath() {
    	return imageBasePath;
    }
    
    /**
     * Static accessor that lets the anonymous content panel reach the image label.
     */
    public static JLabel getImageLabel(WizardImagePanel wizardImagePanel) {
    	return wizardImagePanel.imageLabel;
    }
}
