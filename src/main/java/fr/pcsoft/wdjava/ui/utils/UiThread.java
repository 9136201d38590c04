package fr.pcsoft.wdjava.ui.utils;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

/**
 * The UI thread: posting to it, and waiting on it for a dialog's answer or a request's end
 * while its messages go on being handled.
 */
public class UiThread
{
	public static void post(Runnable tache)
	{
		new Handler(Looper.getMainLooper()).post(tache);
	}

	/** Handles the UI thread's messages until the condition holds; off the UI thread, just waits. */
	public static void attendre(BooleanSupplier fini)
	{
		// Off the UI thread, the condition is polled every 10 ms. An interrupt ends the wait early
		// and keeps the interrupt flag set.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			while (!fini.getAsBoolean())
			{
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
			return;
		}
		try
		{
			MessageQueue file = Looper.myQueue();
			// MessageQueue.next is private and is reached by reflection. This runs a nested loop
			// that keeps handling messages while waiting.
			Method suivant = MessageQueue.class.getDeclaredMethod("next");
			suivant.setAccessible(true);
			while (!fini.getAsBoolean())
			{
				Message message = (Message) suivant.invoke(file);
				if (message == null)
				{
					// A null message means the queue is quitting, so the wait ends even though the
					// condition is unmet.
					return;
				}
				message.getTarget().dispatchMessage(message);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
