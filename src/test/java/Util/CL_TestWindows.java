package Util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the program's components and the dialogs that it opens, for the tests.
 */
public class CL_TestWindows
{
	/** The components of a type in a container, in the order of the tree. */
	public static <T> List<T> find(Container _container, Class<T> _type)
	{
		List<T> found = new ArrayList<T>();
		for (Component c : _container.getComponents())
		{
			if (_type.isInstance(c))
			{
				found.add(_type.cast(c));
			}
			if (c instanceof Container)
			{
				found.addAll(find((Container) c, _type));
			}
		}
		return found;
	}

	/** Waits up to 20 s for a visible dialog of that type, or holding a component of that type. */
	public static <T> T waitForDialog(Class<T> _type) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				List<T> found = _type.isInstance(w) ? List.of(_type.cast(w)) : find(w, _type);
				if (w instanceof JDialog && w.isShowing() && !found.isEmpty())
				{
					return found.get(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with " + _type.getSimpleName());
	}

	/** Closes a message or confirmation box with an answer, and gives back its message. */
	public static Object answer(JOptionPane _pane, int _iValue) throws Exception
	{
		Object message = _pane.getMessage();
		SwingUtilities.invokeAndWait(() -> _pane.setValue(_iValue));
		return message;
	}
}
