/*
 * Packs many unrelated background jobs into one Runnable: the kind fixed at construction picks one
 * of fifteen numbered branches in run(), or the default branch for any other value. The three
 * untyped fields target, argument and context hold that branch's inputs and are cast back to
 * concrete types inside run(), so the constructor used and the kind must agree on which object
 * sits in which field. The branches cover an app bar scroll step, posting a callable's result to a
 * Handler, inset animation, a back-off delay logged under FirebaseCrashlytics, storing and
 * forwarding analytics events, default parameters and properties, an HTTP fetch and app instance
 * id lookups. Only the HTTP branch (kind 10) reports back through notifyResult.
 */
package app.analytics.task;

import B2.h_2;

import J.B_2;
import J.i0_2;
import J.m0_2;

import android.animation.ValueAnimator;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.material.appbar.AppBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import x2.A_2;
import x2.H_2;
import x2.J_2;
import x2.K0_2;
import x2.N0_2;
import x2.O_2;
import x2.Q_2;
import x2.U_2;
import x2.W0_2;
import x2.Y0_2;
import x2.Y_2;
import x2.Z0_2;
import x2.Z_2;
import x2.c1_2;
import x2.d0_2;
import x2.e1_2;
import x2.h0_2;
import x2.j0_2;
import x2.o_2;
import x2.p_2;
import x2.w0_2;
import x2.y0_2;

public final class AnalyticsTask implements Runnable {

	// Selects which of the tasks in run() is performed.
	public final int kind;
	/**
	 * Generic input slot whose type depends on kind, for example a View for kinds 0 and 2, a
	 * String app id for kind 5 and a Bundle for the default branch; a wrong type fails with
	 * ClassCastException inside run().
	 */
	public Object target;
	public Object argument;
	public Object context;

	/**
	 * Builds a kind 10 HTTP fetch: target supplies the runtime and scheduler, argument is the URL
	 * to read, and the String is only passed to l2.l_2.c and is not kept.
	 */
	public AnalyticsTask(y0_2 target, String string, URL argument, Q_2 context) {
		this.kind = 10;
		this.target = target;
		l2.l_2.c(string);
		this.argument = argument;
		this.context = context;
	}

	/**
	 * Does not process the response inline: the status code, exception, body and headers are
	 * wrapped in m1.e_2 together with this task and handed to scheduler.x on the object in the
	 * runtime's j field.
	 */
	public void notifyResult(int i, IOException iOException, byte[] bArr, Map map) {
		Z_2 runtime = (Z_2) ((y0_2) this.target).a;
		Y_2 scheduler = runtime.j;
		Z_2.k(scheduler);
		scheduler.x(new m1.e_2(this, i, iOException, bArr, map));
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0: {
				CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.argument;
				h_2 scrollBehavior = (h_2) this.context;
				View v = (View) this.target;
				if (v != null) {
					OverScroller overScroller = scrollBehavior.d;
					if (overScroller != null) {
						// While the scroller still has a new offset, the current Y is applied and
						// this runnable is passed to B_2.m with the view, returning early; only a
						// finished scroller falls through to the AppBarLayout handling, which
						// casts and so needs the behavior and view to be AppBarLayout types.
						if (overScroller.computeScrollOffset()) {
							int currY = scrollBehavior.d.getCurrY();
							scrollBehavior.w(coordinatorLayout, v, currY);
							B_2.m(v, this);
							return;
						}
						AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) scrollBehavior;
						AppBarLayout appBarLayout = (AppBarLayout) v;
						baseBehavior.C(coordinatorLayout, appBarLayout);
						if (appBarLayout.w) {
							appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.z(coordinatorLayout)));
						}
					}
				}
				return;
			}
        	case 1: {
	            Object result = null;
	            try {
	                // Any exception from the callable is swallowed and leaves result null, so the
	                // callback is always posted, receiving null on failure.
	                result = ((G.e_2) this.argument).call();
	            } catch (Exception unused) {
	            }
	            final G.f_2 callback = (G.f_2) this.target;
	            ((Handler) this.context).post(new C2.c_2(callback, result, 3, false));
	            return;
        	}
		    case 2: {
		    	// The insets are applied to the view before the animator starts, so the first
		    	// animation frame already sees them.
		    	i0_2.h((View) this.target, (j1_2) this.argument);
		    	((ValueAnimator) this.context).start();
		    	return;
		    }
		    case 3: {
		    	f.h_2.b(((f.h_2) this.context).e_3, (View) this.target, (View) this.argument);
		    	return;
		    }
		    case 4: {
		    	w3.c_2 sender = (w3.c_2) this.context;
		    	q3.b_2 report = (q3.b_2) this.argument;
		    	sender.b((q3.b_2) report, (y2.g) this.target);
		    	((AtomicInteger) sender.i.o_3).set(0);
		    	// Delay in milliseconds is sender.b raised to sender.a(), times 60000 divided by
		    	// the field sender.a, capped at 3600000 (one hour); for example base 2, exponent 3
		    	// and field 6 give 8 * 10000 = 80000 ms, logged as "80.00" s.
		    	double min = Math.min(3600000.0d, Math.pow(sender.b, sender.a()) * (60000.0d / sender.a));
		    	String format = String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0d));
		    	StringBuilder sb2 = new StringBuilder("Delay for: ");
		    	sb2.append(format);
		    	sb2.append(" s for report: ");
		    	sb2.append(report.b);
		    	String msg = sb2.toString();
		    	if (Log.isLoggable("FirebaseCrashlytics", 3)) {
		    		Log.d("FirebaseCrashlytics", msg, null);
		    	}
		    	// Blocks the running thread for the whole delay; an interrupt simply ends the wait
		    	// early and the branch returns.
		    	try {
		    		Thread.sleep((long) min);
		    		return;
		    	} catch (InterruptedException e) {
		    		return;
		    	}
		    }
		    case 5: {
		    	d0_2 service = (d0_2) this.argument;
		    	String appId = (String) this.target;
		    	Bundle bundle = (Bundle) this.context;
		    	x2.j_2 store = service.b.c;
		    	Y0_2.I(store);
		    	store.p();
		    	store.q();
		    	Z_2 runtime = (Z_2) store.a;
		    	l2.l_2.c(appId);
		    	l2.l_2.c("dep");
		    	TextUtils.isEmpty("");
		    	o_2 filteredParams;
		    	// Works on a copy of the caller's Bundle: null keys and values for which utils.t
		    	// returns null are removed through the iterator, and every other value is written
		    	// back with G; a null or empty bundle still stores an empty parameter set.
		    	if(bundle != null && !bundle.isEmpty()) {
		    		Bundle remainingBundleFiltered = new Bundle(bundle);
		    		Iterator<String> it = remainingBundleFiltered.keySet().iterator();
		    		while(it.hasNext()) {
		    			String key = it.next();
		    			if (key == null) {
		    				H_2 logger = runtime.i;
		    				Z_2.k(logger);
		    				logger.f.b("Param name can't be null");
		    				it.remove();
		    			} else {
		    				c1_2 utils = runtime.l;
		    				Z_2.i(utils);
		    				Object value = utils.t(remainingBundleFiltered.get(key), key);
		    				if (value == null) {
		    					H_2 logger = runtime.i;
		    					Z_2.k(logger);
		    					logger.i.c(runtime.m.e(key), "Param value can't be null");
		    					it.remove();
		    				} else {
		    					c1_2 valueUtils = runtime.l;
		    					Z_2.i(valueUtils);
		    					valueUtils.G(remainingBundleFiltered, key, value);
		    				}
		    			}
		    		}
		    		filteredParams = new o_2(remainingBundleFiltered);
		    	} else {
		    		filteredParams = new o_2(new Bundle());
		    	}
		    	BaseBundle filteredBundle = filteredParams.m;
		    	J_2 converter = store.b.g;
		    	Y0_2.I(converter);
		    	I0_2 builder = J0_2.u();
		    	builder.e();
		    	J0_2.F(0L, (J0_2) builder.n);
		    	// Each remaining key becomes one parameter built by converter.T, and the whole
		    	// message is serialized to bytes for the parameters column.
		    	for (String key : filteredBundle.keySet()) {
		    		L0_2 paramBuilder = M0_2.u();
		    		paramBuilder.g(key);
		    		Object paramValue = filteredBundle.get(key);
		    		l2.l_2.f(paramValue);
		    		converter.T(paramBuilder, paramValue);
		    		builder.h(paramBuilder);
		    	}
		    	J0_2 message = (J0_2) builder.c();
		    	byte[] byteArray = message.c();
		    	H_2 log = runtime.i;
		    	Z_2.k(log);
		    	log.n.d(runtime.m.d(appId), byteArray.length, "Saving default event parameters, appId, data size");
		    	ContentValues contentValues = new ContentValues();
		    	contentValues.put("app_id", appId);
		    	contentValues.put("parameters", byteArray);
		    	try {
		    		// Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
		    		// conflicts is replaced; a -1 result or SQLiteException is only logged and not
		    		// rethrown.
		    		if (store.H().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
		    			Z_2.k(log);
		    			log.f.c(H_2.w(appId), "Failed to insert default event parameters (got -1). appId");
		    		}
		    	} catch (SQLiteException e) {
		    		Z_2.k(log);
		    		log.f.d(H_2.w(appId), e, "Error storing default event parameters. appId");
		    	}
		    	return;
		    }
		    case 6: {
		    	e1_2 appInfo = (e1_2) this.target;
		    	Y0_2 manager = ((d0_2) this.context).b;
		    	manager.b();
		    	x2.c_2 entry = (x2.c_2) this.argument;
		    	// Chooses manager.o when entry.o.g() is null and manager.r otherwise, after
		    	// manager.b() has been called.
		    	if (entry.o.g() == null) {
		    		manager.o(entry, appInfo);
		    		return;
		    	} else {
		    		manager.r(entry, appInfo);
		    		return;
				}
		    }

		    case 7: {
		    	d0_2 service = (d0_2) this.context;
		    	Y0_2 manager = service.b;
		    	p_2 event = (p_2) this.argument;
		    	String name = event.m;
		    	o_2 params = event.n;
		    	// A "_cmp" event whose _cis parameter is "referrer broadcast" or "referrer API" is
		    	// renamed "_cmpx", keeping its parameters and its o and p fields; every later step
		    	// sees the renamed event.
		    	if ("_cmp".equals(name) && params != null) {
		    		BaseBundle bundle = params.m;
		    		if (bundle.size() != 0) {
		    			String campaign = bundle.getString("_cis");
		    			if ("referrer broadcast".equals(campaign) || "referrer API".equals(campaign)) {
		    				manager.a().l.c(event.toString(), "Event has been filtered ");
		    				event = new p_2("_cmpx", event.n, event.o, event.p);
		    			}
		    		}
		    	}
		    	String name2 = event.m;

		    	e1_2 appInfo = (e1_2) this.target;
		    	U_2 configs = manager.a;
		    	J_2 converter = manager.g;
		    	Y0_2.I(configs);
		    	String appId = appInfo.m;
		    	if (!TextUtils.isEmpty(appId)) {
		    		A0_2 config = (A0_2) configs.h.getOrDefault(appId, null);
		    		// Evaluation is attempted only when the app id is non-empty, a config exists
		    		// for it with q() != 0 and an evaluator is found in loadedConfigs.j; every
		    		// other path forwards the event unchanged through service.u.
		    		if (config != null && config.q() != 0) {
		    			manager.a().n.c(appId, "EES config found for");
		    			U_2 loadedConfigs = manager.a;
		    			Y0_2.I(loadedConfigs);

		    			I_2 evaluator = null;
		    			if (!TextUtils.isEmpty(appId)) {
							evaluator = (I_2) loadedConfigs.j.g(appId);
						}
						if (evaluator != null) {
							com.google.android.gms.internal.measurement.c_2 result = null;
							boolean applied = false;
							try {
								result = evaluator.c;
								Y0_2.I(converter);
								HashMap eventParams = J_2.S(event.n.g(), true);
								// The event name is mapped through j0_2.f before evaluation,
								// falling back to the original name when the mapping returns null.
								String strF = j0_2.f(name2, j0_2.c, j0_2.a);
								if (strF == null) {
									strF = name2;
								}
								com.google.android.gms.internal.measurement.b_2 evaluatedEvent = new com.google.android.gms.internal.measurement.b_2(strF, event.p, eventParams);
								applied = evaluator.b(evaluatedEvent);
							} catch (a0_2 e) {
								manager.a().f.d(appInfo.n, name2, "EES error. appId, eventName");
							}

							if (!applied) {
								manager.a().n.c(name2, "EES was not applied to event");
								service.u(event, appInfo);
							} else {
								// When result.b differs from result.a the converted edited event
								// is forwarded in place of the original; each event in result.c is
								// then forwarded as well, so one input can produce several
								// service.u calls.
								if (!result.b.equals(result.a)) {
									manager.a().n.c(name2, "EES edited event");
									Y0_2.I(converter);
									p_2 editedEvent = J_2.L(result.b);
									service.u(editedEvent, appInfo);
								} else {
									service.u(event, appInfo);
								}
								if (!result.c.isEmpty()) {
									ArrayList arrayList = result.c;
									int size = arrayList.size();
									int i = 0;
									while (i < size) {
										Object obj = arrayList.get(i);
										i++;
										com.google.android.gms.internal.measurement.b_2 createdEvent = (com.google.android.gms.internal.measurement.b_2) obj;
										manager.a().n.c(createdEvent.a, "EES logging created event");
										Y0_2.I(converter);
										p_2 loggedEvent = J_2.L(createdEvent);
										service.u(loggedEvent, appInfo);
									}
								}
							}
						} else {
							manager.a().n.c(appId, "EES not loaded for");
							service.u(event, appInfo);
						}
					} else {
						service.u(event, appInfo);
					}
		    	} else {
		    		service.u(event, appInfo);
				}
		    	return;
		    }
		    case 8: {
		    	Y0_2 manager = ((d0_2) this.context).b;
		    	manager.b();
		    	// Runs manager.b() first, then passes the event and the String target to
		    	// manager.k.
		    	manager.k((p_2) this.argument, (String) this.target);
		    	return;
		    }
		    case 9: {
		    	e1_2 appInfo = (e1_2) this.target;
		    	Y0_2 manager = ((d0_2) this.context).b;
		    	manager.b();
		    	Z0_2 property = (Z0_2) this.argument;
		    	// A null property.g() sends only the property's n field to manager.p; otherwise
		    	// the whole property goes to manager.t.
		    	if (property.g() == null) {
		    		manager.p(property.n, appInfo);
		    	} else {
		    		manager.t(property, appInfo);
		    	}
		    	return;
		    }
		    case 10: {
		    	J0.e_2 request = (y0_2) this.target;
		    	Z_2 runtime = (Z_2) request.a;
				int i = 0;
				Y_2 scheduler = runtime.j;
		    	Z_2.k(scheduler);
		    	// Called on the scheduler before the connection is opened.
		    	scheduler.t();
		    	HttpURLConnection connection = null;
				Map<String, List<String>> map = null;
				byte[] bytesArrToByteArray;
		    	try {
		    		URLConnection uRLConnectionOpenConnection = ((URL) this.argument).openConnection();
		    		if (uRLConnectionOpenConnection instanceof HttpURLConnection) {
		    			connection = (HttpURLConnection) uRLConnectionOpenConnection;
		    		} else {
						throw new IOException("Failed to obtain HTTP connection");
					}
		    		connection.setDefaultUseCaches(false);
		    		runtime.getClass();
		    		// Connect timeout is 60000 ms and read timeout 61000 ms; redirects are not
		    		// followed, so a redirect surfaces as its own status code.
		    		connection.setConnectTimeout(60000);
		    		runtime.getClass();
		    		connection.setReadTimeout(61000);
		    		connection.setInstanceFollowRedirects(false);
		    		connection.setDoInput(true);
		    		// If the failure happens before this line, i stays 0 and map stays null when
		    		// notifyResult runs.
		    		i = connection.getResponseCode();
		    		map = connection.getHeaderFields();
					InputStream inputStream = null;
					try
					{
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						inputStream = connection.getInputStream();
						byte[] bytesBuffer = new byte[1024];
						// Copies the body in 1024-byte chunks until read returns -1 at end of
						// stream; the stream is closed in the finally block even when reading
						// fails.
						while (true)
						{
							int read = inputStream.read(bytesBuffer);
							if (read > 0)
							{
								stream.write(bytesBuffer, 0, read);
							} else
							{
								break;
							}
						}
						bytesArrToByteArray = stream.toByteArray();
					}
					finally
					{
						if (inputStream != null) {
							inputStream.close();
						}
					}
		    	} catch (IOException iOException) {
					if (connection != null) {
						connection.disconnect();
					}
	                notifyResult(i, iOException, null, map);
	                return;
	            } catch (Throwable throwable) {
	            	if (connection != null) {
	            		connection.disconnect();
					}
					this.notifyResult(i, null, null, map);
					throw throwable;
				}
				connection.disconnect();
				this.notifyResult(i, null, bytesArrToByteArray, map);
				return;
		    }
		    case 11: {
		    	AtomicReference atomicReference = (AtomicReference) this.argument;
		    	// Holds the AtomicReference's monitor for the whole lookup because notify() may
		    	// only be called by its owner; every exit path, including a rethrown Throwable,
		    	// calls notify() once so a thread waiting on the same reference is woken.
		    	synchronized (atomicReference) {
		    		try {
		    			try {
		    				K0_2 client = (K0_2) this.context;
		    				O_2 prefs = ((Z_2) client.a).h;
		    				Z_2.i(prefs);
		    				// With analytics storage consent the id from remote.j is stored in the
		    				// reference and, when non-null, also in identity.g and the
		    				// preferences; without consent both stored copies and the reference
		    				// are cleared to null.
		    				if (prefs.u().f(h0_2.ANALYTICS_STORAGE)) {
		    					A_2 remote = ((K0_2) this.context).d_2;
		    					if (remote == null) {
		    						H_2 logger = ((Z_2) ((K0_2) this.context).a).i;
		    						Z_2.k(logger);
		    						logger.f.b("Failed to get app instance id");
		    						((AtomicReference) this.argument).notify();
		    						return;
		    					} else {
		    						e1_2 appInfo = (e1_2) this.target;
		    						((AtomicReference) this.argument).set(remote.j(appInfo));
		    						String str = (String) ((AtomicReference) this.argument).get();
		    						if (str != null) {
		    							w0_2 identity = ((Z_2) ((K0_2) this.context).a).p;
		    							Z_2.j(identity);
		    							identity.g.set(str);
		    							O_2 storedPrefs = ((Z_2) ((K0_2) this.context).a).h;
		    							Z_2.i(storedPrefs);
		    							storedPrefs.f.i(str);
		    						}
		    						((K0_2) this.context).A();
		    						((AtomicReference) this.argument).notify();
		    						return;
		    					}
		    				} else {
		    					H_2 logger = ((Z_2) ((K0_2) this.context).a).i;
		    					Z_2.k(logger);
		    					logger.k.b("Analytics storage consent denied; will not get app instance id");
		    					w0_2 identity = ((Z_2) ((K0_2) this.context).a).p;
		    					Z_2.j(identity);
		    					identity.g.set(null);
		    					O_2 storedPrefs = ((Z_2) ((K0_2) this.context).a).h;
		    					Z_2.i(storedPrefs);
		    					storedPrefs.f.i(null);
		    					((AtomicReference) this.argument).set(null);
		    				}
		    			} catch (RemoteException remoteException) {
		    				H_2 logger = ((Z_2) ((K0_2) this.context).a).i;
		    				Z_2.k(logger);
		    				logger.f.c(remoteException, "Failed to get app instance id");
		    			}
		    			((AtomicReference) this.argument).notify();
		    			return;
		    		} catch (Throwable th) {
		    			((AtomicReference) this.argument).notify();
		    			throw th;
		    		}
		    	}
		    }
		    case 12: {
		    	K0_2 client = ((K0_2) this.context);
		    	e1_2 appInfo = (e1_2) this.argument;
		    	N_2 listener = (N_2) this.target;
		    	Z_2 runtime = (Z_2) client.a;
		    	// Starts null so the finally block hands null to utils.N on consent denial, a
		    	// missing remote, a RemoteException or a null id.
		    	String appInstanceId = null;
		    	try {
		    		O_2 prefs = runtime.h;
		    		Z_2.i(prefs);
		    		if (!prefs.u().f(h0_2.ANALYTICS_STORAGE)) {
		    			H_2 logger = runtime.i;
		    			Z_2.k(logger);
		    			logger.k.b("Analytics storage consent denied; will not get app instance id");
		    			w0_2 identity = runtime.p;
		    			Z_2.j(identity);
		    			identity.g.set(null);
		    			O_2 storedPrefs = runtime.h;
		    			Z_2.i(storedPrefs);
		    			storedPrefs.f.i(null);
		    			return;
		    		}
		    		A_2 remote = client.d_2;
		    		if (remote == null) {
		    			H_2 logger = runtime.i;
		    			Z_2.k(logger);
		    			logger.f.b("Failed to get app instance id");
		    			return;
		    		}
		    	    appInstanceId = remote.j(appInfo);
		    		if (appInstanceId != null) {
		    			w0_2 identity = runtime.p;
		    			Z_2.j(identity);
		    			identity.g.set(appInstanceId);
		    			O_2 storedPrefs = runtime.h;
		    			Z_2.i(storedPrefs);
		    			storedPrefs.f.i(appInstanceId);
		    		}
		    		// Called after a successful remote.j lookup even when the returned id is null.
		    		client.A();

		    	} catch (RemoteException remoteException) {
		    		H_2 logger = runtime.i;
		    		Z_2.k(logger);
		    		logger.f.c(remoteException, "Failed to get app instance id");
		    	} finally {
		    		c1_2 utils = runtime.l;
		    		Z_2.i(utils);
		    		utils.N(appInstanceId, listener);
		    	}
		    	return;
		    }
		    case 13: {
		    	K0_2 client = (K0_2) this.context;
		    	e1_2 appInfo = (e1_2) this.argument;
		    	A_2 remote = client.d_2;
		    	Z_2 runtime = (Z_2) client.a;
		    	// Sends the Bundle from target through remote.n; a missing remote or a
		    	// RemoteException is only logged.
		    	if (remote == null) {
		    		H_2 logger = runtime.i;
		    		Z_2.k(logger);
		    		logger.f.b("Failed to send default event parameters to service");
		    		return;
		    	} else {
		    		try {
		    			Bundle m = (Bundle)this.target;
		    			remote.n(m, appInfo);
		    			return;
		    		} catch (RemoteException remoteException) {
		    			H_2 logger = runtime.i;
		    			Z_2.k(logger);
		    			logger.f.c(remoteException, "Failed to send default event parameters to service");
		    			return;
		    		}
		    	}
		    }
		    case 14: {
            	m1.b_2 job = (m1.b_2) this.argument;
                ((H_2) this.target).n.b("AppMeasurementJobService processed last upload request.");
                ((N0_2)((Service) job.m)).c((JobParameters) this.context);
                return;
           	}
			// Reached for any kind outside 0 to 14: builds an "_err" event with origin "auto" and
			// the current time from the Bundle in target, then passes it with the String argument
			// to manager.k.
			default: {
		    	W0_2 owner
		    			= (W0_2) this.context;
		    	Y0_2 manager = owner.n;
		    	c1_2 utils = manager.Q();
				Bundle bundle = (Bundle) target;
		    	manager.c().getClass();
		    	p_2 errorEvent = utils.v0("_err", bundle, "auto", System.currentTimeMillis(), false);
		    	l2.l_2.f(errorEvent);
		    	manager.k(errorEvent, (String) this.argument);
		    	return;
			}

		}

	}

	/**
	 * Stores each parameter in the field of the same name.
	 */
	public AnalyticsTask(Object context, Object argument, Object target, int kind) {
		this.kind = kind;
		this.context = context;
		this.argument = argument;
		this.target = target;
	}

	/**
	 * Parameters are not stored under their own names: context goes to argument, argument to
	 * target and the Parcelable to context, so callers must order them for the branch they select.
	 */
	public AnalyticsTask(Object context, Object argument, Parcelable parcel, int kind) {
		this.kind = kind;
		this.argument = context;
		this.target = argument;
		this.context = parcel;
	}

	/**
	 * The m0_2 parameter is not kept; only the view, insets and animator are used by kind 2.
	 */
	public AnalyticsTask(View target, m0_2 m02, j1_2 insets, ValueAnimator valueAnimator) {
		this.kind = 2;
		this.target = target;
		this.argument = insets;
		this.context = valueAnimator;
	}

	public AnalyticsTask(f.h_2 owner, View view, View view2) {
		this.kind = 3;
		this.context = owner;
		this.target = view;
		this.argument = view2;
	}

	/**
	 * Leaves all three fields null; argument, target and context must be assigned before run(),
	 * since kind 1 casts and uses all three.
	 */
	public AnalyticsTask() {
		this.kind = 1;
	}
}
