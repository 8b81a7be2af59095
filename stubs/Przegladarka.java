//----------------------------------------------------------------------------
//Zastępcza przeglądarka apletu (stand-in): przeglądarki ani appletviewera tu nie ma,
//więc ta klasa robi ich część i nic więcej: tworzy aplet Rakieta, daje mu jego stub
//i kontekst, uruchamia init() i start() w oknie, a przy zamknięciu okna stop() i destroy().
//----------------------------------------------------------------------------

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class Przegladarka implements AppletStub, AppletContext {

  Rakieta aplet;
  Frame okno;
  URL katalog;

  public static void main(String[] args) {
    EventQueue.invokeLater(Przegladarka::otworz);
  }

  // wołać w wątku zdarzeń
  static Przegladarka otworz() {

    Przegladarka p=new Przegladarka();
    try {
      p.katalog=new URL(Rakieta.class.getResource("Rakieta.class"),".");
    }
    catch(MalformedURLException e) {
      throw new IllegalStateException(e);
    }

    p.aplet=new Rakieta();
    p.aplet.setStub(p);
    p.aplet.setPreferredSize(new Dimension(680,500));
    p.aplet.setVisible(false);      // jak w appletviewerze: aplet ukryty, aż init() zbuduje panele
    p.okno=new Frame("Rakieta");
    p.okno.add(p.aplet);
    p.okno.pack();                  // createImage() w init() wymaga gotowego okna
    p.aplet.setSize(680,500);
    p.aplet.init();
    p.aplet.setVisible(true);
    p.okno.pack();
    p.aplet.start();
    p.okno.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        p.zamknij();
      }
    });
    p.okno.setVisible(true);
    return p;

  }

  void zamknij() {
    aplet.stop();
    aplet.destroy();
    okno.dispose();
  }

  // AppletStub

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return katalog; }
  public URL getCodeBase() { return katalog; }
  /**
   * Always null here, whereas a browser returns the page's param values.
   */
  public String getParameter(String nazwa) { return null; }
  public AppletContext getAppletContext() { return this; }
  /**
   * Ignored here, whereas a browser resizes the applet's area.
   */
  public void appletResize(int szer, int wys) {}

  // AppletContext

  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String nazwa) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String cel) {}
  public void showStatus(String status) {}
  public void setStream(String klucz, InputStream strumien) {}
  public InputStream getStream(String klucz) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }

}
