package at.innsbruck.fd;

import java.io.File;

import org.junit.rules.ExternalResource;

import backend.Backend;

import com.zalledor.config.tourism.InnsbruckFDTourismConfig;

/**
 * A class rule: the backend stand-in on a free port, with the app's dispatcher setting and the
 * JVM's HTTP proxy (through which osmdroid reaches its tile host) pointing at it.
 */
public final class BackendResource extends ExternalResource {

	private Backend m_backend;

	public Backend get() {
		return m_backend;
	}

	@Override
	protected void before() throws Exception {
		m_backend = Backend.start(0, new File(Backend.DEFAULT_DATA));
		System.setProperty(InnsbruckFDTourismConfig.DISPATCHER_PROPERTY, m_backend.dispatcherURL());
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(m_backend.port()));
	}

	@Override
	protected void after() {
		m_backend.stop();
		System.clearProperty(InnsbruckFDTourismConfig.DISPATCHER_PROPERTY);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
