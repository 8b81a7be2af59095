/**
 * Drives the animation of the given Rakieta: while its tykanie flag is set, each pass updates
 * flame frames, speed and position, then repaints and sleeps tempo milliseconds. With przysp
 * selected, speed rises until it is capped at predkosc, and once zwalnianie is set it falls toward
 * zero. At ograniczenie, ticking stops and, with bez_przysp selected, both times are shown.
 */
class Czas extends Thread
	{
		Rakieta r;
		
		int tempo;
		int ograniczenie;
		boolean started;
		
		
		/**Konstruktor obiektu Czas*/
		public Czas(Rakieta r,int tempo)
		{
			super();
			
			this.r=r;
			
			this.tempo=tempo;
			
			// The rightmost x the rocket may reach is the applet width minus two margins, two star
			// widths and the rocket width, e.g. 600-2*20-2*30-50 gives 450.
			ograniczenie=r.SZER_APLETU-(r.LEWY_ODSTEP*2)-(r.SZER_GWIAZDY*2)-r.SZER_RAKIETY;
			started=false;
		}

		
		public void run()
		{
		     while(true)
    	        {
    	            if(r.tykanie)
    	            {
        	       		 	r.flaga_odrysowania=true;   
                			if(r.x_rakiety<ograniczenie)
                			{
                				if(r.przysp.getState() )
                					{
                						r.przyspieszanie=true;
                				
      									}
                		
                						// ognie cycles 0, 1, 2 and ognie_p alternates 0 and 1 each
                						// tick.
                						r.ognie=(r.ognie+1)%3;
                						r.ognie_p=1-r.ognie_p;
                						r.zmiana=true;
                					if(r.przysp.getState())
                						{
            								
        		      						if(r.przyspieszanie)
        		      						{
        		      							if(r.czas1==0) { r.v_biez=0; r.cz1=0;}
        		      							// Speed is k*sqrt(1+(k/c)^2)/c, where k is
        		      							// przyspieszenie*9.81*31557.6*czas1.
        		      							r.v_biez=r.przyspieszenie*9.81*31557.6*
        		      										r.czas1*Math.sqrt(1+((r.przyspieszenie*9.81*31557.6
        		      										*r.czas1)/r.c)*((r.przyspieszenie*9.81*
        		      										31557.6*r.czas1)/(r.c)))/(r.c);
        		      								
        											// Above the target speed, speed is clamped, odl
        											// keeps its first set position, and czasek records
        											// when acceleration ended.
        											if((r.v_biez)>r.predkosc)
        		    								{
        		    									if(r.odl==0) r.odl=r.x_rakiety;
        		    									r.v_biez=r.predkosc;
        		    									r.przyspieszanie=false;
        		    									if(!r.zwalnianie) r.czasek=r.czas1;
        	        								    if(r.cz1==0) r.cz1=r.czasek;
        	        							    }
        	        						}	
        	        					if(r.zwalnianie)
        	        					{
        	        						
        	        						r.v_biez=r.osiagnieta_predkosc-(r.przyspieszenie*9.81*31557.6
        	        											*(r.czas1-r.czasek)*Math.sqrt(1+((r.przyspieszenie
        		      										*9.81*31557.6*(r.czas1-r.czasek))/r.c)
        		      										*((r.przyspieszenie*9.81*31557.6*(r.czas1-r.czasek))
        		      										/(r.c))))/(r.c);
        		      								// Once speed would go negative, it is held at zero
        		      								// and the rocket jumps to the limit.
        		      								if(r.v_biez<0) 
        		      									{ 
        		      										r.v_biez=0; 
        		      										r.czas1=r.cz2+2*r.cz1; r.x_rakiety=ograniczenie;
        		      									}
        	        					}		
                							
                						}
                				 r.oblicz_stale();
                				 // postep adds v_biez/predkosc per tick, so at half speed the
                				 // rocket moves one step every second tick.
                				 r.postep+=r.v_biez/r.predkosc;
                				 if(r.postep>=1)
                				 {
                					 r.x_rakiety+=r.KROK_RAKIETY;
                					 r.postep-=1;
                				 }
                			}
                			else
    		   				{
                				r.przyspieszanie=false;
    		   					r.flaga_odrysowania=false;
    							r.tykanie=false;
    							r.v_biez=0;
    							r.przesuniecie_przycisku[0]=0;
    							r.wcisk=true;				
    		   					if(r.bez_przysp.getState())
    		   					{
    		   						// Without acceleration, the first time is odleglosc/predkosc
    		   						// and the second is that value times gamma.
    		   						r.czas1=r.odleglosc/r.predkosc;
    		   						r.czas_text1.setText(r.zmien_czas(r.czas1));	
    		   						r.czas2=r.czas1*r.gamma;
    		   						r.czas_text2.setText(r.zmien_czas(r.czas2));	
    		   					}
    		   					
                			}
                	r.repaint();				
                		
                	try
                	{
                	   
        	         sleep(tempo);
        	  }
        	  		catch(InterruptedException ex){}
            
            }
            else
                {
                	r.przyspieszanie=false;	
                }	
        	}	
	}
}
