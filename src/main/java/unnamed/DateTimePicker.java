package unnamed;

import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Picks a date and a time of day with two spinners over one date model. Its property change
 * listeners hear the property "calendar" only, with the new Calendar as new value.
 */
public class DateTimePicker extends JPanel {
	public static final String CALENDAR_PROPERTY = "calendar";

	private final SpinnerDateModel model = new SpinnerDateModel();
	/**
	 * Both spinners share one model, so editing the date or the time moves the same Date. The two
	 * editors differ only in what they show.
	 */
	private final JSpinner dateSpinner = new JSpinner(model);
	private final JSpinner timeSpinner = new JSpinner(model);
	private Calendar calendar;

	public DateTimePicker() {
		this(5);
	}

	/** The gap is the space in pixels between the date and the time. */
	public DateTimePicker(int gap) {
		super(new FlowLayout(FlowLayout.LEFT, gap, 0));
		dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner, "yyyy-MM-dd"));
		timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm:ss"));
		add(dateSpinner);
		add(timeSpinner);
		// The model starts at the current date and time and has no limits.
		calendar = toCalendar(model.getDate());
		model.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Calendar old = calendar;
				calendar = toCalendar(model.getDate());
				firePropertyChange(CALENDAR_PROPERTY, old, calendar);
			}
		});
	}

	/**
	 * Every listener added here hears only the calendar property, so other property changes of the
	 * panel never reach it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		super.addPropertyChangeListener(CALENDAR_PROPERTY, listener);
	}

	public Calendar getCalendar() {
		// A copy, so callers cannot move the picker's state.
		return (Calendar) calendar.clone();
	}

	/**
	 * This goes through the model, so listeners hear the change. The calendar must not be null.
	 */
	public void setCalendar(Calendar calendar) {
		model.setValue(calendar.getTime());
	}

	/** Sets the date and time from milliseconds since the epoch. */
	public void setTimestamp(long timestamp) {
		// For example, 0 is midnight of 1970-01-01 UTC, shown in the local time zone.
		model.setValue(new Date(timestamp));
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		dateSpinner.setEnabled(enabled);
		timeSpinner.setEnabled(enabled);
	}

	private static Calendar toCalendar(Date date) {
		// Uses the default time zone and locale.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}
}
