/*
 * Builds the designer panel that edits a comment entity through a single labelled text area. The
 * constructor lays out the label and the area, then calls setup to load the entity's text and
 * packs the panel. Each text action writes the area's whole content back as the commentStr
 * property and refreshes the parent view.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.Comment;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ColorHelper;
import unnamed.CommentArea;
import unnamed.FontHelper;
import unnamed.LayoutHelper;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextLabel;

public class AComment extends ActionDashboard implements TextActionListener {

    private CommentArea commentArea;
    private Comment comment;
    /**
     * Starts as null; the listener methods below forward only when it is non-null.
     */
    public PropertyChangeSupport changeSupport = null;

    public AComment() {
        super(IAResourceBundle.getValue("Designer.Action.Comment.visualName"));
        this.setFont(FontHelper.DEFAULT_FONT);
        this.commentArea = new CommentArea("");
        this.commentArea.setText("");
        this.commentArea.setTextActionListener(this);
        TextLabel enterCommentLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AComment.enterComment"));
        int row = 0;
        super.displaySpace.add(enterCommentLabel, 0, row, 0, 1, 2, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        row++;
        super.displaySpace.add(this.commentArea, 0, row, 0, 0, 1, new Insets(0, 10, 10, 10), GridBagConstraints.WEST, 1.0, 1.0);
        // setup is called from the constructor, before the area has any text beyond "", so the
        // null check inside it matters here.
        this.setup();
        LayoutHelper.packPanel(this.displaySpace);
    }

    @Override
    public void setup() {
        this.comment = (Comment) getEntity();
        // With no entity, the area keeps its empty text.
        if (this.comment != null) {
            String commentStr = this.comment.getCommentStr();
            // A null or blank comment, for example "  ", shows Comment.NEW_COMMENT_NAME in the
            // inactive color as a placeholder.
            if (commentStr != null && !commentStr.trim().equals("")) {
                this.commentArea.setText(commentStr);
                this.commentArea.setForeground(ColorHelper.getActiveColor());
            } else {
                this.commentArea.setText(Comment.NEW_COMMENT_NAME);
                this.commentArea.setForeground(ColorHelper.getInactiveColor());
            }
        }
    }

    public void textActionPerformed(TextActionEvent tae) {
        // The entire current text replaces commentStr, with null given as the old value.
        this.propertyChange(this.entity, "commentStr", null, this.commentArea.getText());
        // Typing turns the placeholder's inactive color into the active one.
        this.commentArea.setForeground(ColorHelper.getActiveColor());
        this.updateParentView();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // no-op
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(listener);
        }
    }
}
