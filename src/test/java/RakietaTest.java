/*
 * Runs the Rakieta applet the way a user would, through Przegladarka on the AWT event thread, and
 * checks start, pause, stop, target buttons, typed values and mode switches. Helpers send
 * synthetic mouse, key and item events to the applet's components with invokeAndWait, so each
 * listener has run before the helper returns. Timed flights are checked by polling with czekaj,
 * since the flight advances on a separate Czas thread. Each test opens a fresh window, and @After
 * closes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

// Zadania z ../shared/jobs.md, przez Przegladarka, tak jak uruchamia aplet użytkownik
public class RakietaTest {

  /**
   * Expected text of both time fields while no flight has counted anything.
   */
  static final String ZERO="0 L, 0 M, 0 D";
  /**
   * X positions on the bottom bar: a START click starts, pauses and resumes the flight, and a STOP
   * click resets it.
   */
  static final int START=640, STOP=560;

  Przegladarka p;
  Rakieta r;

  void otworz(int tempo) throws Exception {
    // The field is static, so it must be set before the applet is created, and it carries over
    // between tests.
    Rakieta.TEMPO=tempo;
    // otworz must run on the event thread, so the test thread blocks until the window is built.
    EventQueue.invokeAndWait(() -> p=Przegladarka.otworz());
    r=p.aplet;
  }

  @After
  public void zamknij() throws Exception {
    // Sending WINDOW_CLOSING triggers the window listener, which calls stop(), destroy() and
    // dispose().
    if(p!=null)
      EventQueue.invokeAndWait(() -> p.okno.dispatchEvent(new WindowEvent(p.okno,WindowEvent.WINDOW_CLOSING)));
    // Clearing p makes a second call a no-op, since startOtwieraOknoZApletem closes explicitly
    // before @After runs.
    p=null;
  }

  // naciśnięcie i zwolnienie myszy na dolnym pasku panelu glowny
  void mysz(int id, int x) throws Exception {
    // Vertical middle of the bottom bar; for example, with heights 500 and 40 this would be 480.
    int y=Rakieta.WYS_APLETU-Rakieta.WYS_DOLNEGO_PASKA/2;
    EventQueue.invokeAndWait(() -> r.glowny.dispatchEvent(
      new MouseEvent(r.glowny,id,System.currentTimeMillis(),0,x,y,1,false,MouseEvent.BUTTON1)));
  }

  void klik(int x) throws Exception {
    mysz(MouseEvent.MOUSE_PRESSED,x);
    mysz(MouseEvent.MOUSE_RELEASED,x);
  }

  void wpisz(TextField pole, String tekst) throws Exception {
    EventQueue.invokeAndWait(() -> {
      pole.setText(tekst);
      // Enter is what commits the typed text; setText alone does not.
      pole.dispatchEvent(new KeyEvent(pole,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,KeyEvent.VK_ENTER,'\n'));
    });
  }

  void wybierz(Checkbox pole) throws Exception {
    EventQueue.invokeAndWait(() -> {
      // setState fires no ItemEvent, so one is dispatched by hand to reach the listeners.
      pole.setState(true);
      pole.dispatchEvent(new ItemEvent(pole,ItemEvent.ITEM_STATE_CHANGED,pole.getLabel(),ItemEvent.SELECTED));
    });
  }

  void czekaj(BooleanSupplier warunek) throws Exception {
    long koniec=System.currentTimeMillis()+60000;
    // Polls every 20 ms for at most 60 s; the final assert re-evaluates the condition, so a
    // timeout fails the test.
    while(!warunek.getAsBoolean()&&System.currentTimeMillis()<koniec)
      Thread.sleep(20);
    assertTrue(warunek.getAsBoolean());
  }

  @Test
  public void startOtwieraOknoZApletem() throws Exception {
    otworz(45);
    assertEquals("Rakieta",p.okno.getTitle());
    assertSame(p.okno,r.getParent());
    assertEquals(680,r.getWidth());
    assertEquals(500,r.getHeight());
    assertFalse(Rakieta.track.isErrorAny());
    assertEquals(ZERO,r.czas_text1.getText());
    assertEquals(ZERO,r.czas_text2.getText());
    assertEquals("5.0",r.odleglosc_text.getText());
    assertEquals("1.0",r.przyspieszenie_text.getText());
    assertEquals("0.8",r.predkosc_text.getText());
    assertTrue(r.przysp.getState());

    // The thread is captured before closing, because closing must end it within the 5 s join.
    Czas czas=r.uplyw;
    zamknij();
    czas.join(5000);
    assertFalse(czas.isAlive());
    assertFalse(r.isDisplayable());
  }

  @Test
  public void startPauzaIDalej() throws Exception {
    otworz(5);
    klik(START);
    czekaj(() -> r.x_rakiety>5&&!r.czas_text1.getText().equals(ZERO));
    assertTrue(r.v_biez>0);

    klik(START);
    // The pause lets any tick already in progress finish before the snapshot; the next 300 ms must
    // then change nothing.
    Thread.sleep(200);
    int x=r.x_rakiety;
    String czas1=r.czas_text1.getText(), czas2=r.czas_text2.getText();
    Thread.sleep(300);
    assertEquals(x,r.x_rakiety);
    assertEquals(czas1,r.czas_text1.getText());
    assertEquals(czas2,r.czas_text2.getText());

    klik(START);
    czekaj(() -> r.x_rakiety>x);
  }

  @Test
  public void lotZPrzyspieszeniemKonczySieUCeluIMozeRuszycZnowu() throws Exception {
    otworz(5);
    klik(START);
    czekaj(() -> !r.tykanie);
    // With acceleration, the rocket halts exactly at the limit held by the timer thread.
    assertEquals(r.uplyw.ograniczenie,r.x_rakiety);
    assertTrue(r.czas2>0);
    assertTrue(r.czas2<r.czas1);

    klik(START);
    assertTrue(r.tykanie);
    assertTrue(r.x_rakiety<r.uplyw.ograniczenie);
  }

  @Test
  public void lotBezPrzyspieszeniaDajeCzasyPodrozy() throws Exception {
    otworz(45);
    wybierz(r.bez_przysp);
    klik(START);
    // Waiting for the flag to rise first keeps the second wait from passing before the flight has
    // begun.
    czekaj(() -> r.tykanie);
    czekaj(() -> !r.tykanie);
    Thread.sleep(200);
    assertEquals("6 L, 3 M, 0 D",r.czas_text1.getText());
    assertEquals("3 L, 9 M, 0 D",r.czas_text2.getText());
  }

  @Test
  public void stopCofaRakieteNaZiemie() throws Exception {
    otworz(5);
    klik(START);
    czekaj(() -> r.x_rakiety>5);
    klik(START);
    Thread.sleep(200);
    klik(STOP);
    assertFalse(r.tykanie);
    assertEquals(0,r.x_rakiety);
    assertEquals(ZERO,r.czas_text1.getText());
    assertEquals(ZERO,r.czas_text2.getText());
  }

  @Test
  public void przyciskiGwiazdWybierajaCel() throws Exception {
    otworz(45);
    String[] odleglosci={"4.3","26.5","69.7"};
    for(int i=0; i<3; i++) {
      // Clicks x = 40, 120 and 200 select stars 3, 4 and 5.
      klik(40+80*i);
      assertEquals(odleglosci[i],r.odleglosc_text.getText());
      assertEquals(Double.parseDouble(odleglosci[i]),r.odleglosc,0);
      assertEquals(3+i,r.nr_gwiazdy);
    }
  }

  @Test
  public void wpisaneWartosciIBledneOdrzucone() throws Exception {
    otworz(45);
    wpisz(r.odleglosc_text,"10");
    wpisz(r.predkosc_text,"0.5");
    assertEquals(10.0,r.odleglosc,0);
    assertEquals(0.5,r.predkosc,0);

    wpisz(r.odleglosc_text,"dziesięć");
    // Rejected input restores the previous value, written as a double.
    assertEquals("10.0",r.odleglosc_text.getText());
    wpisz(r.predkosc_text,"1.5");
    assertEquals("0.5",r.predkosc_text.getText());
    wpisz(r.przyspieszenie_text,"0");
    assertEquals("1.0",r.przyspieszenie_text.getText());

    // bez Entera wartość wchodzi przy starcie
    EventQueue.invokeAndWait(() -> r.przyspieszenie_text.setText("2.0"));
    klik(START);
    assertEquals(2.0,r.przyspieszenie,0);
  }

  @Test
  public void zmianaTrybuCofaLot() throws Exception {
    otworz(5);
    klik(START);
    czekaj(() -> r.x_rakiety>5);
    wybierz(r.bez_przysp);
    assertFalse(r.tykanie);
    assertEquals(0,r.x_rakiety);
    assertEquals(0.8,r.v_biez,0);

    wybierz(r.przysp);
    assertEquals(0,r.v_biez,0);
  }

  @Test
  public void zmienCzasZaokraglaMiesiace() throws Exception {
    otworz(45);
    assertEquals("6 L, 3 M, 0 D",r.zmien_czas(6.25));
    // 2.9999 is expected to carry over into a full 3 in the first field, not 2 with months.
    assertEquals("3 L, 0 M, 0 D",r.zmien_czas(2.9999));
  }
}
