/*
 * Prints a message on every key press, and a second one when the key is Enter.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MyKeyAdapter extends KeyAdapter
{
     public  void keyPressed(KeyEvent e)
      				{ 			
      					System.out.println("enter");
      					if ( e.getKeyCode()  ==   KeyEvent.VK_ENTER)
      					{ 
      						System.out.println("enter1111");
      					}
      				}
}
