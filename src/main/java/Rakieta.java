/*
 * Simulates a rocket flight from Earth to a chosen star as an AWT applet, showing how planetary
 * time and onboard time drift apart. init loads every image through a MediaTracker, starts a Czas
 * timer and builds three areas: read-only time fields on top, the MyPanel drawing area in the
 * centre, and input fields with two radio checkboxes at the bottom. Mouse presses on the panel's
 * button strip, Enter in a field and checkbox changes all lead into restartuj or odpal. Those
 * methods re-read the inputs through nowe and recompute gamma and the time step through
 * oblicz_stale. MyPanel.paint advances both clocks one step whenever zmiana is set, and draws each
 * frame in an offscreen image, using flag fields shared with the handlers to choose between a
 * partial and a full redraw.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

//----------------------------------------------------------------------------
//Program wirtualnej rakiety kosmicznej
//----------------------------------------------------------------------------

public class Rakieta 
     extends Applet {

  // parametry obrazków

  final static String KATALOG_GRAFIKI="gify/";

  /**
   * Size of elementy; it also fixes the MediaTracker ids: 0..12 for elementy, 13..22 for the ten
   * button images and 23 for the background.
   */
  static int ILOSC_BITMAP=13;
  
  /**
   * Set once in init. WYS_APLETU is the bottom edge of the button strip in MyPanel coordinates;
   * the strip is the WYS_DOLNEGO_PASKA rows above it.
   */
  static int SZER_APLETU, WYS_APLETU;
  /**
   * Pixel span between the Earth and star images. For a 680-pixel-wide applet it is 680-2*80-2*10
   * = 500.
   */
  static int ODLEGLOSC_GWIAZD;
  static int LEWY_ODSTEP=10;
  static int GORNY_ODSTEP=130;
  static int SZER_GWIAZDY=80;
  static int WYS_GWIAZDY=80;
  static int SZER_RAKIETY=110;
  static int WYS_RAKIETY=48;
  static int TEMPO=45;
  static int ILOSC_PRZYCISKOW=5;
  static int SZER_PRZYCISKU=80;
  static int WYS_PRZYCISKU=80;
  static int WYS_DOLNEGO_PASKA;
  static int KROK_RAKIETY=1;
  /**
   * Speed of light in km/s; the speeds held elsewhere are fractions of c, not km/s.
   */
  static double c=2.99792458E5;
  static int GRUBOSC_LINII=3;
  
  // elementy graficzne
  
  static int ACENTAURI=2;
  /**
   * ACENTAURI, WEGA and ALDEBARAN (2, 3, 4) are indices into przesuniecie_przycisku. Minus
   * ACENTAURI they index odleglosci and the button slot; 2*i gives the button image pair (4/5,
   * 6/7, 8/9) and i+1 the star image in elementy (3, 4, 5).
   */
  static int WEGA=3;
  static int ALDEBARAN=4;
  /**
   * OGIEN selects elementy 6..8 and OGIEN_DRUGI elementy 9..10; ognie and ognie_p are added to
   * them as frame offsets.
   */
  static int OGIEN=6;
  static int OGIEN_DRUGI=9;
  static int SZER_OGNIA=38;
  static int WYS_OGNIA=16;

  /**
   * Indices: 0 Earth, 1 the image shown when no star is chosen, 2 the plain rocket, 3..5 stars,
   * 6..10 rocket frames, 11 and 12 the speed bar graphics.
   */
  Image[] elementy=null;
  Image[] przyciski=null;
  Image tlo=null;
  /**
   * One 0/1 offset per button that picks its released or pressed image. Slot 0 is start/pause
   * (przyciski 0 or 1), slot 1 is stop (2 or 3), slots 2..4 are the star buttons.
   */
  int[] przesuniecie_przycisku=null;
  Image offscreen=null;
  Czas uplyw;
  /**
   * Rocket offset in pixels from its start position; it is compared with uplyw.ograniczenie to
   * detect arrival.
   */
  int x_rakiety;
  /**
   * While true, the next MyPanel.paint adds one time step to both clocks and clears it.
   */
  boolean zmiana;
  /**
   * Toggled by start/pause and cleared by restartuj. It is volatile so writes from the event
   * thread are seen by other threads reading it.
   */
  volatile boolean tykanie;
  boolean przyspieszanie;
  boolean wcisk=false;
  TextField czas_text2;
  TextField czas_text1;
  /**
   * czas1 is planetary time and czas2 onboard time, both in years.
   */
  double czas1;
  double czas2;
  /**
   * Set in paint: cz1 (and czasek) hold czas1 when acceleration ends, and cz2 holds the planetary
   * time elapsed since then once braking starts.
   */
  double czasek;
  double cz1;
  double cz2;
  /**
   * sqrt(1-v²) with v = v_biez as a fraction of c; for v = 0.8 it is 0.6, so onboard time advances
   * 0.6 year per planetary year.
   */
  double gamma;
  /**
   * Maximum speed as a fraction of c; nowe accepts only values strictly between 0 and 1.
   */
  double predkosc=0.8;
  double odleglosc=5.0;
  /**
   * Light-year distances for the three star buttons, in ACENTAURI..ALDEBARAN order.
   */
  double[] odleglosci={4.3, 26.5, 69.7};
  /**
   * Planetary years added per step of the rocket.
   */
  double krok_czasu=0.0;
  double v_biez=0.0;
  double postep=0.0;
  double osiagnieta_predkosc=0.0;
  DecimalFormat dec;
  /**
   * Holds the rocket position saved by restartuj; -1 until the first restart.
   */
  int x_odrysowania;
  /**
   * Index into elementy of the image drawn at the right end; 1 means no star is selected.
   */
  int nr_gwiazdy;
  int ognie;
  int ognie_p;
  int odl=0;
  boolean zwalnianie=false;
  double przyspieszenie=1.0;
  TextField predkosc_text;
  TextField odleglosc_text;
  TextField przyspieszenie_text;
  TextField v_biez_text;
  Checkbox przysp;
  Checkbox bez_przysp;
  /**
   * Set when the stop button is pressed; the restart happens only on a matching mouse release.
   */
  boolean restartowanie=false;
  /**
   * When true, paint erases only the rocket box and the speed-bar strip. When false, or when
   * flaga_konca is set, it repaints the whole background.
   */
  boolean flaga_odrysowania=false;
  Panel gora;
  Panel prawy;
  /**
   * Button redraw requests; paint draws each button only when its flag is set, then clears it.
   */
  boolean przyc_stop=true;
  boolean przyc_start=true;
  boolean przyc_gwiazdy=true;
  boolean flaga_konca=false;
  MyPanel glowny;
  public static MediaTracker track;
  
  // metody proste
  
  public void destroy() {
    // Stops the timer before the applet is torn down.
    uplyw.stop();
    uplyw=null;
    super.destroy();
  }

  /**
   * x is a press position in the star-button area. The slot tests are strict, so x = 80 or x = 160
   * selects no star. Example: x = 100 passes 80 < 100 < 160 for i1 = 3, so WEGA is highlighted,
   * nr_gwiazdy becomes 4 and the distance 26.5. The text field is updated before restartuj because
   * restartuj calls nowe, which re-reads it. Because that value equals odleglosc, nowe keeps the
   * highlight instead of clearing it.
   */
  void gwiazdy(int x) {

        for( int i1=ACENTAURI; i1<=ALDEBARAN; i1++)
                    przesuniecie_przycisku[i1]=0;
    
        for( int i1=ACENTAURI; i1<=ALDEBARAN; i1++)
          if(x>(i1-ACENTAURI)*SZER_PRZYCISKU && x<(i1-ACENTAURI+1)*SZER_PRZYCISKU) {
            przesuniecie_przycisku[i1]=1;
            nr_gwiazdy=i1+1;
            odleglosc=odleglosci[i1-ACENTAURI];
            odleglosc_text.setText(String.valueOf(odleglosc));
          }
          
        restartuj();

  }
    
  public void init() {

    SZER_APLETU=getSize().width;
    // The applet height minus 110 pixels is used as the lower edge of the button strip.
    WYS_APLETU=getSize().height-110;
    WYS_DOLNEGO_PASKA=WYS_PRZYCISKU;
    ODLEGLOSC_GWIAZD=SZER_APLETU-2*SZER_GWIAZDY-LEWY_ODSTEP*2;

    elementy=new Image[ILOSC_BITMAP];
    przyciski=new Image[ILOSC_PRZYCISKOW*2];
    przesuniecie_przycisku=new int[ILOSC_PRZYCISKOW];
    setFont(new Font("TimesRoman",Font.PLAIN, 12));

    // wczytujemy bitmapy
 
    tlo=getImage(getCodeBase(),KATALOG_GRAFIKI+"stars.gif");
    elementy[0]=getImage(getCodeBase(),KATALOG_GRAFIKI+"ziemia.gif");
    elementy[1]=getImage(getCodeBase(),KATALOG_GRAFIKI+"galakt.gif");
    elementy[2]=getImage(getCodeBase(),KATALOG_GRAFIKI+"rakieta.gif");
    elementy[3]=getImage(getCodeBase(),KATALOG_GRAFIKI+"4,3.gif");
    elementy[4]=getImage(getCodeBase(),KATALOG_GRAFIKI+"26,5.gif");
    elementy[5]=getImage(getCodeBase(),KATALOG_GRAFIKI+"69,7.gif");
    elementy[6]=getImage(getCodeBase(),KATALOG_GRAFIKI+"rakieta1.gif");
    elementy[7]=getImage(getCodeBase(),KATALOG_GRAFIKI+"rakieta2.gif");
    elementy[8]=getImage(getCodeBase(),KATALOG_GRAFIKI+"rakieta3.gif");
    elementy[9]=getImage(getCodeBase(),KATALOG_GRAFIKI+"rak_h1.gif");
    elementy[10]=getImage(getCodeBase(),KATALOG_GRAFIKI+"rak_h2.gif");
    elementy[11]=getImage(getCodeBase(),KATALOG_GRAFIKI+"biez_p.gif");
    elementy[12]=getImage(getCodeBase(),KATALOG_GRAFIKI+"podzial.gif");
    przyciski[0]=getImage(getCodeBase(),KATALOG_GRAFIKI+"start.gif");
    przyciski[1]=getImage(getCodeBase(),KATALOG_GRAFIKI+"pauza.gif");
    przyciski[2]=getImage(getCodeBase(),KATALOG_GRAFIKI+"stop_act.gif");
    przyciski[3]=getImage(getCodeBase(),KATALOG_GRAFIKI+"stop_ina.gif");
    przyciski[4]=getImage(getCodeBase(),KATALOG_GRAFIKI+"alfa_a.gif");
    przyciski[5]=getImage(getCodeBase(),KATALOG_GRAFIKI+"alfa_b.gif");
    przyciski[6]=getImage(getCodeBase(),KATALOG_GRAFIKI+"wega_a.gif");
    przyciski[7]=getImage(getCodeBase(),KATALOG_GRAFIKI+"wega_b.gif");
    przyciski[8]=getImage(getCodeBase(),KATALOG_GRAFIKI+"aldeb_a.gif");
    przyciski[9]=getImage(getCodeBase(),KATALOG_GRAFIKI+"aldeb_b.gif");    
    

  // Each image gets its own id so the loop below can wait for them one by one.
  track = new MediaTracker(this);

  for (int i=0; i<ILOSC_BITMAP; i++)
    track.addImage (elementy[i], i);

  for (int i=ILOSC_BITMAP; i<(ILOSC_BITMAP+2*ILOSC_PRZYCISKOW); i++)
    track.addImage (przyciski[i-ILOSC_BITMAP], i);

  track.addImage (tlo, ILOSC_BITMAP+2*ILOSC_PRZYCISKOW);

  // Blocks init until each of the 24 images has finished loading or failed; an interruption skips
  // only that wait.
  for (int i=0; i<ILOSC_BITMAP+2*ILOSC_PRZYCISKOW+1; i++) {
   try {track.waitForID(i);}
     catch (InterruptedException e) {

     }
  }

    for(int i=0; i<ILOSC_PRZYCISKOW; i++)
    przesuniecie_przycisku[i]=0;
    setForeground(Color.white);
    setBackground(new Color(0,0,51));
    x_rakiety=0;
    x_odrysowania=-1;
    zmiana=false;
    tykanie=false;
    przyspieszanie=false;
    
    // utworz czas
    
    if(uplyw!=null)
      uplyw.stop();
   
    // Any earlier timer is stopped first, so a repeated init never leaves two timers running.
    uplyw=new Czas(this,TEMPO);
    uplyw.setPriority(Thread.MIN_PRIORITY);
    uplyw.start();

    czas1=0.0;
    czas2=0.0;
    nr_gwiazdy=1;
    ognie=0;
    ognie_p=0;
    dec=new DecimalFormat();
    dec.applyPattern("0.#####");
    // Must follow the size setup above, because krok_czasu divides by a width derived from
    // SZER_APLETU. Here v_biez is 0, so gamma starts at 1.
    oblicz_stale();

   setLayout(new BorderLayout());
   glowny=new MyPanel();
   gora=new Panel();
   // Six cells in order: planetary label, planetary field, blank, onboard label, onboard field,
   // blank.
   gora.setLayout(new GridLayout(1,6));
   Container p_etykieta_czas=new Panel();
   Container p_czas1=new Panel();
   Panel p_pusty1=new Panel();
   Container p_etykieta_czas2=new Panel();
   Container p_czas2=new Panel();
   Panel p_pusty2=new Panel();

   gora.add(p_etykieta_czas);
   gora.add(p_czas1);
   gora.add(p_pusty1);
   gora.add(p_etykieta_czas2);
   gora.add(p_czas2);
   gora.add(p_pusty2);
   add(gora,"North");
   add(glowny,"Center");
   
   czas_text1=new TextField(zmien_czas(czas1),10);
   czas_text1.setEditable(false);
   p_etykieta_czas.add(new Label("Czas planetarny"),"South");
   p_czas1.add(czas_text1,"South");
   p_etykieta_czas2.add(new Label("Czas pokładowy"),"South");
   czas_text2=new TextField(zmien_czas(czas2),10);
   czas_text2.setEditable(false);
   p_czas2.add(czas_text2,"South");
   czas_text1.setBackground(new Color(0,0,64));
   czas_text2.setBackground(new Color(0,0,64));
   
   // Registered on the drawing panel only, so the mouse coordinates used by the strip tests are
   // relative to MyPanel.
   glowny.addMouseListener(new MyMouseAdapter());
   
   prawy=new Panel();
   // Ten cells filled row by row. Row one holds distance, acceleration and the "with acceleration"
   // checkbox; row two holds max speed, two blanks and the "without acceleration" checkbox.
   prawy.setLayout(new GridLayout(2,5));
   
   Container p_etykieta_odl=new Panel();
   Container p_odl=new Panel();
   Container p_etykieta_przysp=new Panel();
   Container p_przysp=new Panel();
   Container p_przysp_check=new Panel();
   Container p_etykieta_pred=new Panel();
   Container p_pred=new Panel();
   Panel p_pusty3=new Panel();
   Panel p_pusty4=new Panel();
   Container p_bez=new Panel();

   add(prawy,"South");

   prawy.add(p_etykieta_odl);
   prawy.add(p_odl);
   prawy.add(p_etykieta_przysp);
   prawy.add(p_przysp);
   prawy.add(p_przysp_check);
   prawy.add(p_etykieta_pred);
   prawy.add(p_pred);
   prawy.add(p_pusty3);
   prawy.add(p_pusty4);
   prawy.add(p_bez);    
   
   addKeyListener(new MyKeyAdapter());
    
    
   p_etykieta_odl.add(new Label("Odległość (l.św.)"));
   odleglosc_text=new TextField(String.valueOf(odleglosc),15);
   odleglosc_text.addKeyListener(new MyKeyAdapter());
   p_odl.add(odleglosc_text);
   p_etykieta_pred.add(new Label("Max. prędkość (c)"));
   predkosc_text=new TextField(String.valueOf(predkosc),15);
   predkosc_text.addKeyListener(new MyKeyAdapter());
   p_pred.add(predkosc_text);
   // The shared group makes the two checkboxes exclusive; acceleration mode is selected at start.
   CheckboxGroup grupa=new CheckboxGroup();
   przysp=new Checkbox("Z przyspieszeniem",grupa,true);
   przysp.addItemListener(new MojListener());
   bez_przysp=new Checkbox("Bez przyspieszenia",grupa,false);
   bez_przysp.addItemListener(new MojListener());
   p_przysp_check.add(przysp);
   p_bez.add(bez_przysp);
   p_etykieta_przysp.add(new Label("Przyspieszenie (g)"));
   przyspieszenie_text=new TextField(String.valueOf(przyspieszenie),15);
   przyspieszenie_text.addKeyListener(new MyKeyAdapter());
   p_przysp.add(przyspieszenie_text);
  
    
    // Created once at full applet size; MyPanel draws into it and clips to its own bounds.
    if (offscreen == null)
      offscreen = createImage (getSize().width, getSize().height);

  }
    
  /**
   * Applies the three text fields. A field that fails to parse is reset to the current value, and
   * its new value stays 0, so the range checks below reject it.
   */
  void nowe() {

    double odleglosc_nowa=0, predkosc_nowa=0, przyspieszenie_nowe=0;

    // pobierz wartości z aplikatu  
  
    try {
        predkosc_nowa=Double.valueOf(predkosc_text.getText()).doubleValue();
    }
    catch(NumberFormatException e) {
       predkosc_text.setText(String.valueOf(predkosc));
    }
    
    try {
        odleglosc_nowa=Double.valueOf(odleglosc_text.getText()).doubleValue();
    }
    catch(NumberFormatException e) {
       odleglosc_text.setText(String.valueOf(odleglosc));
    }
    
    try {
        przyspieszenie_nowe=Double.valueOf(przyspieszenie_text.getText()).doubleValue();
    }
    catch(NumberFormatException e) {
       przyspieszenie_text.setText(String.valueOf(przyspieszenie));
    }
    
    // Speed must lie in (0,1). An entry such as 1.2 is ignored, and the field below is rewritten
    // to show the previous 0.8.
    if(predkosc_nowa>0&&predkosc_nowa<1)
      predkosc=predkosc_nowa;
      
    predkosc_text.setText(String.valueOf(predkosc));

    if(odleglosc_nowa>0) {

      // A typed distance that differs from the current one no longer matches any star, so the star
      // highlights are cleared and the no-star image (index 1) is shown.
      if(odleglosc!=odleglosc_nowa) {
        for( int i=ACENTAURI; i<=ALDEBARAN; i++)
          przesuniecie_przycisku[i]=0;

        nr_gwiazdy=1;
        odleglosc=odleglosc_nowa;
      }
      
      odleglosc=odleglosc_nowa;

    }

      odleglosc_text.setText(String.valueOf(odleglosc));
      if(przyspieszenie_nowe>0)
        przyspieszenie=przyspieszenie_nowe;

      przyspieszenie_text.setText(String.valueOf(przyspieszenie));
      oblicz_stale();

    }
  
   /**
    * krok_czasu spreads the distance over the pixel track left after margins, both star images and
    * the rocket width. Example: width 680 gives 680-20-160-110 = 390 pixels; 4.3 light years at
    * 0.8c gives 4.3/(390*0.8) ≈ 0.0138 year per one-pixel step.
    */
   void oblicz_stale() {

      gamma=Math.sqrt(1-v_biez*v_biez);
      krok_czasu=(odleglosc*KROK_RAKIETY)/((SZER_APLETU-LEWY_ODSTEP*2-SZER_GWIAZDY*2-SZER_RAKIETY)*predkosc);

    }
    
	/**
	 * The left three slots (x from 0 to 240) are star buttons, the rightmost slot is start/pause
	 * and the next one is stop. The stop action waits for the release in MyMouseAdapter.
	 */
	void obsluga_dolnego_paska(int x, int y) {
	
      if(x>0&&x<3*SZER_PRZYCISKU)
        gwiazdy(x);

      if(x>(SZER_APLETU-SZER_PRZYCISKU)&&x<SZER_APLETU) {
        odpal();
        przyc_start=true;
      }

      if(x>(SZER_APLETU-2*SZER_PRZYCISKU)&&x<(SZER_APLETU-SZER_PRZYCISKU)) {
        przesuniecie_przycisku[1]=1;
        restartowanie=true;
        przyc_stop=true;

      }

	}

    /**
     * Same start and stop hit tests as the bottom strip, without the star buttons or the button
     * redraw flags.
     */
    void obsluga_gornego_paska(int x, int y){
    
      if(x>SZER_APLETU-SZER_PRZYCISKU&&x<SZER_APLETU) {
        odpal();
      }

      if(x>(SZER_APLETU-2*SZER_PRZYCISKU)&&x<(SZER_APLETU-SZER_PRZYCISKU)) {
        przesuniecie_przycisku[1]=1;
        restartowanie=true;
      }

    }

    /**
     * Toggles between running and paused. A rocket at or past the end is first reset, so pressing
     * start after arrival begins a new flight.
     */
    void odpal() {

      // sprawdź, czy rakieta dotarła do gwiazdy:
          
      if(x_rakiety>=uplyw.ograniczenie) {
        flaga_odrysowania=false;
        restartuj();
      }
          
      czas_text1.setBackground(new Color(89,15,74));
      czas_text2.setBackground(new Color(89,15,74));
      // Re-reads the inputs before resuming. In constant-speed mode the rocket then moves at full
      // speed at once.
      nowe();

      if(bez_przysp.getState())
        v_biez=predkosc;

      // Flips the start image between start (0) and pause (1), together with tykanie.
      przesuniecie_przycisku[0]=(przesuniecie_przycisku[0]+1)%2;
      tykanie=!tykanie;
      wcisk=true;

    }
  
    public void paint (Graphics g) {
  
      // Drawing is left to the three panels; MyPanel does the actual frame composition.
      prawy.repaint();
      glowny.repaint();
      gora.repaint();

    }

    /**
     * Returns everything to the start of a flight. nowe calls oblicz_stale with the old v_biez, so
     * oblicz_stale runs again below, after v_biez is reset, to give the right starting gamma: 1
     * with acceleration, sqrt(1-predkosc²) without.
     */
    void restartuj() {

      // Makes the next MyPanel.paint do a full redraw.
      flaga_konca=true;
      czas_text1.setBackground(new Color(0,0,64));
      czas_text2.setBackground(new Color(0,0,64));
      tykanie=false;
      restartowanie=false;
      nowe();
      postep=0;
      przesuniecie_przycisku[0]=0;
      wcisk=true;
      x_odrysowania=x_rakiety;
      x_rakiety=0;
      czas1=0;
      czas_text1.setText(zmien_czas(czas1));
      czas2=czas1*gamma;
      czas_text2.setText(zmien_czas(czas2));

      if(bez_przysp.getState())
        v_biez=predkosc;
      else
        v_biez=0;

      odl=0;
      przyspieszanie=true;
      zwalnianie=false;
      oblicz_stale();
      repaint();

    }

    // linia o zadanej grubości: pionowa poszerzana w poziomie, pozostałe w pionie
    void rysuj_linie(int x1, int y1, int x2, int y2, Graphics g, int grubosc) {

      // For grubosc 3, polowa is 1, so the lines are offset -1, 0 and +1 around the given line.
      int polowa=grubosc/2;

      for(int i=0; i<grubosc; i++)
        if(x1==x2)
          g.drawLine(x1+i-polowa,y1,x2+i-polowa,y2);
        else
          g.drawLine(x1,y1+i-polowa,x2,y2+i-polowa);

    }

    /**
     * Calling paint directly skips the background clear that AWT's default update does before
     * painting.
     */
    public void update(Graphics g) {
      paint(g);
    }

    // zamienia czas w latach na tekst "lata L, miesiące M, dni D"
    String zmien_czas(double czas) {

      // Example: czas 2.5 gives 182.625 days into the year, 6 months (6*30.43 = 182.58) and
      // (int)0.045 = 0 days, so "2 L, 6 M, 0 D". When the days round to 12 months, the year is
      // increased and the months shown as 0.
      String lata=(int)czas+" L, ";
      double dni=czas*365.25-(int)czas*365.25;
      int miesiace=(int)(dni/30.43);
      String wynik;

      if(miesiace==12)
        wynik=(int)(czas+1)+" L, "+"0 M, ";
      else
        wynik=lata+miesiace+" M, ";

      return wynik+(int)(dni-miesiace*30.43)+" D";

    }
    
  /**
   * Draws every frame into the applet's offscreen image and then copies it to the screen.
   */
  class MyPanel extends Panel {

  	public void paint(Graphics g) {

	  Graphics offg=Rakieta.this.offscreen.getGraphics();
  	  offg.setClip(0,0,getSize().width,getSize().height);
      
      // Partial redraw: first erase only the rocket box (10 pixels extra above and below), then
      // narrow the clip to the strip holding the speed bar, which the next drawImage erases.
      if(flaga_odrysowania) {
        offg.setClip(LEWY_ODSTEP+SZER_GWIAZDY+x_rakiety,GORNY_ODSTEP+(WYS_GWIAZDY-WYS_RAKIETY)/2-10,SZER_RAKIETY,WYS_RAKIETY+20);
        offg.drawImage(tlo,0,0,680,500,this);
        offg.setClip(LEWY_ODSTEP+SZER_GWIAZDY+48,GORNY_ODSTEP-85,ODLEGLOSC_GWIAZD+4,10);
  	  }
  	  
  	  offg.drawImage(tlo,0,0,680,500,this);
  	  
  	  // A full redraw also restores the scale and bar graphics, and asks for every button to be
  	  // drawn again.
  	  if(!flaga_odrysowania||flaga_konca) {    
        
        offg.setClip(0,0,getSize().width,getSize().height);    
  	    offg.drawImage(tlo,0,0,680,500,this);
  	    offg.drawImage(elementy[12],LEWY_ODSTEP+115,GORNY_ODSTEP-120,this);
  	    offg.drawImage(elementy[11],LEWY_ODSTEP,GORNY_ODSTEP-90,this);
  	    przyc_gwiazdy=true;
  	    przyc_stop=true;
        przyc_start=true;
  	    flaga_konca=false;
     
  	  }
  	
  	  // Cleared here, so any repaint that does not set it again beforehand gets a full redraw.
  	  flaga_odrysowania=false;
  	  offg.setClip(0,0,getSize().width,getSize().height);
  	  if(zmiana) {

  	    // Braking starts when the gap between the rocket's front and the end of the track equals
  	    // odl.
  	    if(ODLEGLOSC_GWIAZD-x_rakiety-SZER_RAKIETY==odl) {
        
          zwalnianie=true;
        
          //wylicz na nowo czas, gdy rakieta zaczyna hamować
        
          cz2=czas1-cz1;
          osiagnieta_predkosc=predkosc;
        
        }
  	  
  	    if(przyspieszanie)
          if(x_rakiety>ODLEGLOSC_GWIAZD/2-SZER_RAKIETY/2-17) {        
            osiagnieta_predkosc=v_biez;
            czasek=czas1;
            cz1=czasek;
            cz2=0;
            przyspieszanie=false;
            zwalnianie=true;
          }
  	  
          zmiana=false;
          // One step: planetary time grows by krok_czasu and onboard time by krok_czasu*gamma. At
          // constant 0.8c each step adds about 0.0138 and 0.0083 years.
          czas1=czas1+krok_czasu;
          czas_text1.setText(zmien_czas(czas1));
          czas2=czas2+krok_czasu*gamma;
          czas_text2.setText(zmien_czas(czas2));
  	    }
  	  
  	    // Flame frames are shown only in acceleration mode while accelerating or braking;
  	    // otherwise, or when stopped, the plain rocket is drawn.
  	    if(v_biez!=0) {
  	    
            if(przyspieszanie&&przysp.getState()) {

              offg.drawImage(elementy[OGIEN+ognie],LEWY_ODSTEP+x_rakiety+SZER_GWIAZDY,GORNY_ODSTEP+(WYS_GWIAZDY-WYS_RAKIETY)/2-3,this);
            
            }else{

              if(zwalnianie&&przysp.getState())
  	            offg.drawImage(elementy[OGIEN_DRUGI+ognie_p],LEWY_ODSTEP+x_rakiety+SZER_GWIAZDY,GORNY_ODSTEP+(WYS_GWIAZDY-WYS_RAKIETY)/2-3,this);
  	          else
  	            offg.drawImage(elementy[2],LEWY_ODSTEP+x_rakiety+SZER_GWIAZDY,GORNY_ODSTEP+(WYS_GWIAZDY-WYS_RAKIETY)/2-3,this);
            }
  			
  		    }else offg.drawImage(elementy[2],LEWY_ODSTEP+x_rakiety+SZER_GWIAZDY,GORNY_ODSTEP+(WYS_GWIAZDY-WYS_RAKIETY)/2-3,this);
  					
          offg.drawImage(elementy[0],LEWY_ODSTEP,GORNY_ODSTEP-5,this);
          offg.drawImage(elementy[nr_gwiazdy],SZER_APLETU-LEWY_ODSTEP-SZER_GWIAZDY,GORNY_ODSTEP,this);

       	  // Erases the start button cell so the new start or pause image is not drawn over the old
       	  // one.
       	  if(wcisk){
       	  
            offg.setClip(SZER_APLETU-SZER_PRZYCISKU,WYS_APLETU-WYS_DOLNEGO_PASKA,SZER_PRZYCISKU,WYS_PRZYCISKU);
            offg.drawImage(tlo,0,0,680,500,this);
            wcisk=false;
            offg.setClip(0,0,getSize().width,getSize().height);
            przyc_start=true;

          }
					
          if (przyc_start) offg.drawImage(przyciski[przesuniecie_przycisku[0]],SZER_APLETU-SZER_PRZYCISKU,WYS_APLETU-WYS_DOLNEGO_PASKA,this);
          if (przyc_stop) offg.drawImage(przyciski[2+przesuniecie_przycisku[1]],SZER_APLETU-2*SZER_PRZYCISKU,WYS_APLETU-WYS_DOLNEGO_PASKA,this);
          
          przyc_stop=false;
          przyc_start=false;
          
          offg.setColor(new Color(255,255,204));           
          // The bar's length is the current speed times the track span, e.g. 0.8*500 = 400 pixels
          // at 0.8c.
          rysuj_linie(LEWY_ODSTEP+SZER_GWIAZDY+50,GORNY_ODSTEP-80,(int)(LEWY_ODSTEP+SZER_GWIAZDY+50+ODLEGLOSC_GWIAZD*v_biez),GORNY_ODSTEP-80,offg,GRUBOSC_LINII);
          
          if (przyc_gwiazdy) {
            // Star buttons sit in the 80-pixel slots 0, 80 and 160, each showing the image chosen
            // by 2*i plus its pressed offset.
            for( int i=ACENTAURI; i<=ALDEBARAN; i++)
              offg.drawImage(przyciski[2*i+przesuniecie_przycisku[i]],(i-ACENTAURI)*SZER_PRZYCISKU,WYS_APLETU-WYS_DOLNEGO_PASKA,this);
          }
          
          przyc_gwiazdy=false;
          
        
          g.drawImage(Rakieta.this.offscreen, 0, 0, null);
          // getGraphics returns a new context on each paint, so it is released once the frame has
          // been copied.
          offg.dispose();
      
     }

    public void update(Graphics g) {
      paint(g);
    }
  }

  class MojListener implements ItemListener {
    /**
     * restartuj sets przyspieszanie for both modes, so it is cleared here for constant speed,
     * where there is no acceleration phase.
     */
    public void itemStateChanged(ItemEvent ie){    //wykona się, gdy klikniesz na Checkbox

      restartuj();

      if(bez_przysp.getState()) {
        v_biez=predkosc;
        oblicz_stale();
        przyspieszanie=false;
      }

      flaga_odrysowania=true;
      repaint();

    }
  }
  
  class MyMouseAdapter extends MouseAdapter {
    int i;
    public void mousePressed(MouseEvent mouseevent)
    {

      // Only presses inside the button strip, between WYS_APLETU-WYS_DOLNEGO_PASKA and WYS_APLETU,
      // are handled; any press still triggers a partial redraw.
      if((mouseevent.getY()>WYS_APLETU-WYS_DOLNEGO_PASKA)&&(mouseevent.getY()<WYS_APLETU))
        obsluga_dolnego_paska(mouseevent.getX(),mouseevent.getY());
      
      flaga_odrysowania=true;
      repaint();

    }
    
    public void mouseReleased(MouseEvent mouseevent)
    {
    
      przesuniecie_przycisku[1]=0;
      
      // A restart needs a pending stop press and a release still inside the stop button, so
      // dragging off the button before releasing cancels it.
      if(restartowanie&&(mouseevent.getX()>SZER_APLETU-2*SZER_PRZYCISKU)&&(mouseevent.getX()<(SZER_APLETU-SZER_PRZYCISKU))&&(mouseevent.getY()>WYS_APLETU-WYS_DOLNEGO_PASKA)&&(mouseevent.getY()<WYS_APLETU)) {
        restartuj();
        przyc_stop=true;      
      }

      flaga_odrysowania=true;
      repaint();
    }
  }

  class MyKeyAdapter extends KeyAdapter {
    public void keyPressed(KeyEvent keyevent)
    {

      // Enter zatwierdza wpisane wartości
      if(keyevent.getKeyCode()==KeyEvent.VK_ENTER) {
        // restartuj applies the fields through nowe and stops any running flight.
        restartuj();
        repaint();
      }

    }
  }

}
