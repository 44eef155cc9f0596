/*
 * Shows the stored favourite words in a scrolling checklist on a full-screen canvas, with Select
 * All, Delete and Back controls and optional ad banners. Hit-testing for the controls happens in
 * paint. pointerPressed records the press point and disarms every control, the repaint it requests
 * arms the control under that point, and pointerReleased then acts on the armed flag. Presses and
 * releases inside the vertical band between listTop and listBottom go to the ResList instead.
 * After a release the stored point moves to -10,-10 so later repaints arm nothing.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;
import unnamed.WordParser;

public final class FavouritesCanvas extends Canvas implements CommandListener
{
	private CategoryCanvas categoryCanvas;
	private WordStore dataStore;
	private Alert deleteAlert;
	private Command deleteCommand;//delete command
	private Command cancelCommand;
	private Font font;
	/**
	 * Parallel arrays: list.checked[i] refers to names[i], and meanings[i] belongs to names[i].
	 */
	private String[] names;
	private String[] meanings;

	private int backButtonY = 0;
	/**
	 * Computed during field initialization, before the constructor calls setFullScreenMode(true),
	 * so it uses the width the canvas reports at that moment.
	 */
	private int selectAllX = (getWidth() / 4) - ImageAssets.checkBoxUnselected.getWidth() - 32;
	private int selectAllY = 90;

	/**
	 * Both stay 0 until loadItems sets them to 135 and 300, so before that no y falls inside the
	 * list band.
	 */
	private int listTop, listBottom;
	private ResList list;

	/**
	 * These flags are armed by paint from the press point and consumed by pointerReleased.
	 */
	private boolean backHovered = false;
	private boolean deletePressed = false;
	private boolean isRemoveEnglish = false;
	private boolean selectAllPressed = false;
	private boolean allSelected = false;
	private int selectedIndex = 0;
	private int releasedX = 0;
	private int releasedY = 0;
	/**
	 * Press coordinates, reset to -10 after each release so that no later paint matches a control.
	 */
	private int pointerX = 0;
	private int pointerY = 0;

	public FavouritesCanvas( CategoryCanvas categoryCanvas )
	{
		getHeight();
		setFullScreenMode(true);
		this.categoryCanvas = categoryCanvas;
		new WordParser();
		dataStore = new WordStore();

		list = new ResList();
		font 	  = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD , Font.SIZE_SMALL);
		deleteAlert = new Alert("Note", "Are you want to delete it from the list?", null, AlertType.INFO);

		deleteCommand 	= new Command("Delete",Command.OK,0);
		cancelCommand   = new Command("Cancel",Command.BACK,0);

		deleteAlert.addCommand(deleteCommand);
		deleteAlert.addCommand(cancelCommand);

		// commandAction is empty, so choosing either alert command runs no code here.
		deleteAlert.setCommandListener(this);
		deleteAlert.setTimeout(Alert.FOREVER);
	}



	public final void hideNotify()
	{

	}

	public final void showNotify()
	{

	}

	public final void loadItems( String[] names, String[] meanings )
	{
		try
		{
			// These bounds match the 135 and 300 passed to list.setup, so the pointer routing and
			// the list agree on where rows lie.
			listTop = 135;
			listBottom = 300;

			this.names = names;
			this.meanings = meanings;

			// The last argument keeps the list above the bottom banner and the back icon. For
			// example, with a 28 px banner and a 40 px icon it is 400 - 28 - 40 - 8 = 324.
			list.setup( names, meanings,  135,300, 240,  400 - AdManager.getBottomHeight() - ImageAssets.unselectCategoryIcons[3].getHeight()-8 );
			// busy is cleared only when setup returns; if it throws, the exception is printed and
			// swallowed and busy keeps its old value.
			CategoryCanvas.busy = false;

		} catch (Exception e)
		{
			System.out.println("---------===========Exception in Fav Canvas=======-----------");
			e.printStackTrace();
		}
	}

	protected final void paint( Graphics g )
	{
		g.setColor( 0,0,0 );
		g.fillRect( 0, 0, getWidth(), getHeight() );

		g.drawImage( ImageAssets.subCategoryBg, (getWidth() / 2) , (getHeight()/ 2) , Graphics.VCENTER | Graphics.HCENTER );

		int bgX = ( getWidth() / 2 ) ;
		g.drawImage( ImageAssets.category1, bgX, 72, Graphics.VCENTER | Graphics.HCENTER );

		// Select All and Delete are drawn and armed only while WordStore holds at least one word.
		if( WordStore.words.length > 0 )
		{
			g.drawString( "Select All", (getWidth() / 4)-15,selectAllY, Graphics.TOP | Graphics.LEFT );

			// This arming box is wider than the one pointerReleased checks before checking every
			// row.
			if( pointerX > selectAllX - ( font.stringWidth("Select All")/2+60) && pointerX < getWidth() - 30 && pointerY > selectAllY-10 && pointerY < selectAllY + (20 + ImageAssets.checkBoxUnselected.getHeight())  )
			{
				selectAllPressed = true;
				System.out.println("isSelectAll============"+selectAllPressed);
				System.out.println("isAllSelected============"+allSelected);
			}

			if( !allSelected )
				g.drawImage( ImageAssets.checkBoxUnselected, selectAllX-( font.stringWidth("Select All")/2+10), selectAllY, Graphics.TOP | Graphics.LEFT );
			else
				g.drawImage( ImageAssets.checkBoxSelected, selectAllX-( font.stringWidth("Select All")/2+10), selectAllY, Graphics.TOP | Graphics.LEFT );

			g.setFont(font);

			int deleteX = ( getWidth() / 2 ) - ( ImageAssets.deleteSelected.getWidth() / 2 )-12;
			// The Delete button sits one and a half icon heights above the bottom edge: with a 40
			// px icon on a 400 px screen, deleteY = 400 - 60 - 4 = 336.
			int deleteY = getHeight() - ( ImageAssets.unselectCategoryIcons[3].getHeight() + ImageAssets.unselectCategoryIcons[3].getHeight()/2)-4;

			if( pointerX > deleteX-5 && pointerX < deleteX + ImageAssets.deleteSelected.getWidth() &&
					pointerY > deleteY && pointerY < deleteY + (ImageAssets.deleteUnselected.getHeight()+20))
			{
				deletePressed = true;
				g.setColor(255,255,255);

				g.drawImage( ImageAssets.deleteSelected, deleteX, deleteY +8, Graphics.TOP | Graphics.LEFT );
				g.drawString("Deleted"	, 
						deleteX+ font.stringWidth("Deleted")/2 , deleteY + ImageAssets.deleteUnselected.getHeight()/4, Graphics.TOP|Graphics.LEFT);

			} else
			{
				g.setColor( 255, 255, 255 );
				
				g.drawImage( ImageAssets.deleteUnselected, deleteX, deleteY +8, Graphics.TOP | Graphics.LEFT );
				g.drawString("Delete"	, 
						deleteX+ font.stringWidth("Delete")/2 , deleteY + ImageAssets.deleteUnselected.getHeight()/4, Graphics.TOP|Graphics.LEFT);
			}

		}

		g.setColor( 255,255,255 );
		g.setFont(font);
		g.drawString(  "Favourites",  (getWidth() / 2) -(font.stringWidth( "Favourites" )/2) , 74-(font.getHeight()>>1), Graphics.TOP|Graphics.LEFT );

		int backButtonX= getWidth() - (ImageAssets.unselectCategoryIcons[ 0 ].getWidth()+35);

		// The back icon sits directly above the bottom banner when ads are active. With a 40 px
		// icon and a 28 px banner on a 400 px screen that is y = 332, and y = 360 without ads.
		if( AdManager.isActive()  )
			backButtonY = getHeight() - ImageAssets.unselectCategoryIcons[ 3 ].getHeight()-AdManager.getBottomHeight();
		else backButtonY = getHeight() - ImageAssets.unselectCategoryIcons[ 3 ].getHeight();
		if( pointerX > backButtonX  && pointerX < backButtonX + ImageAssets.unselectCategoryIcons[ 3 ].getWidth() &&
				pointerY > backButtonY && pointerY < backButtonY + ImageAssets.unselectCategoryIcons[ 3 ].getHeight())
		{
			backHovered = true;
			g.drawImage( ImageAssets.selectCategoryIcons[ 3 ], backButtonX, backButtonY, Graphics.TOP | Graphics.LEFT );
		} else
			g.drawImage( ImageAssets.unselectCategoryIcons[ 3 ], backButtonX, backButtonY, Graphics.TOP | Graphics.LEFT );

		g.setColor( 0 );
		g.setFont( font );

		if( AdManager.isActive()  )
		{
			AdManager.setLayout(getWidth(), getHeight(), 5, getHeight()-3);

			// Both banners are capped at 28 px high so that they fit the fixed layout.
			if( AdManager.getTopHeight() > 28 )
				AdManager.setTopSize( AdManager.getTopWidth(), 28 );
			if( AdManager.getBottomHeight() > 28 )
				AdManager.setBottomSize( AdManager.getBottomWidth(), 28 );
			if( AdManager.isTopShown() )
				AdManager.paintTop(g);

			if( AdManager.isBottomShown() )
				AdManager.paintBottom(g);

		}

		list.draw( g );
		
		// This limits any drawing done with g after this point to the area above the bottom banner
		// and the back icon.
		g.setClip( 0, 0, getWidth(), getHeight()-AdManager.getBottomHeight() - ImageAssets.unselectCategoryIcons[3].getHeight()-3 );

		System.out.println("favourite select=============="+CategoryCanvas.categoryChosen);

	}

	public final void pointerPressed(int pX,int pY)
	{
		pointerX = pX;
		pointerY = pY;

		// Clearing the selection means a release only toggles a row hit by this press. The buttons
		// are disarmed too, so only what this press hits is armed by the next paint.
		list.selected = -1;
		backHovered = false;
		deletePressed = false;
		selectAllPressed = false;
		// The bounds are strict, so a press exactly at y 135 or 300 is not sent to the list.
		if(  pY > listTop && pY < listBottom )
		{
			list.onPress(pX,pY);

		}

		repaint();
	}


	public final void pointerReleased(int pX,int pY)
	{
		releasedX = pX;
		releasedY = pY;

		// tap on the top banner
		if(pointerX > getWidth()/2-AdManager.getTopWidth()/2  && pointerX < getWidth()/2+AdManager.getTopWidth()/2
				&& pointerY > 2 && pointerY < 2+AdManager.getTopHeight())
		{
			// The banner tests use the press point, not the release point. Opening either banner
			// hides both, so paint stops drawing them.
			if( AdManager.isActive()  )
			{
				if( AdManager.isTopShown())
				{
					AdManager.openTop();
					AdManager.setTopShown(false);
					AdManager.setBottomShown(false);
					repaint();
				}
			}
		}

		// tap on the bottom banner
		if( pointerX > getWidth()/2-AdManager.getBottomWidth()/2  && pointerX < getWidth()/2+AdManager.getBottomWidth()/2 &&  pointerY > getHeight()-AdManager.getBottomHeight() && pointerY < getHeight() )
		{
			if( AdManager.isActive()  )
			{
				if( AdManager.isBottomShown())
				{
					AdManager.openBottom();

					AdManager.setBottomShown(false);
					AdManager.setTopShown(false);
					repaint();
				}
			}
		}

		System.out.println("pointerReleasedX===="+releasedX);
		System.out.println("poingterReleasedY==="+releasedY);

		// Routing here uses the release y, while the row choice came from the press.
		if( pY > listTop && pY < listBottom  )
		{
			System.out.println("~~~~~~~~~~111111111111111111~~~~~~~~~~~~~~~");
			// The press set list.selected to -1, so any value from 0 up was set after that press.
			if( list.selected >=0 )
			{// a row has been selected: toggle its check mark
				selectedIndex = list.selected;

				if( !list.isChecked(selectedIndex) )
				{
					list.setChecked(selectedIndex, true);

				} else if (list.isChecked(selectedIndex) )
				{
					// Unchecking any row also clears the Select All state, so the box is drawn
					// unchecked.
					list.setChecked(selectedIndex, false);
					selectAllPressed = false;
					allSelected = false;
				}

			} 

			list.onMove( pX, pY );

		}
		else
			if( backHovered )
			{
				// The back, delete and select-all branches are tried in that order, and only one
				// runs per release.
				backHovered = false;
				CategoryCanvas.categoryChosen = false;
				categoryCanvas.midlet.display.setCurrent(categoryCanvas);
			}
			else if( deletePressed )
			{
				deletePressed = false;

				// The names are collected first because each deletion below reloads and replaces
				// the names array.
				Vector checkedNames = new Vector();
				for(int i=0; i< list.checked.length; i++)
				{
					if(list.checked[i])
					{
						checkedNames.addElement(names[i].toString());
					}
				}

				if(checkedNames.size() > 0 )
				{
					for(int i= 0; i<checkedNames.size(); i++)
					{
						String deleteItem = checkedNames.elementAt(i).toString().trim();
						System.out.println("######################111           "+deleteItem);
						dataStore.deleteWord(deleteItem);
						// Each deletion reloads, re-sorts and rebuilds the list, so the checked
						// marks are reset by loadItems.
						dataStore.loadWords();

						// The names and meanings arrays are sorted together in place, so each
						// meaning stays paired with its name.
						names = WordStore.words;
						meanings = WordStore.meanings;

						sortPair(  names, meanings );

						loadItems(  WordStore.words, WordStore.meanings  );
					}

				}

				repaint();
				pointerX = -10;
				pointerY = -10;
				deletePressed = false;

				categoryCanvas.midlet.display.setCurrent(this);

			}
			else if( selectAllPressed )
			{
				selectAllPressed = false;


				System.out.println("*******3333333333*******isAllSelected***************");
				// Select All toggles: a second tap clears every check mark.
				if( allSelected )
				{
					allSelected = false;
					for (int i = 0; i < list.checked.length; i++)
						list.checked[i] = false;
					System.out.println("**************isAllSelected*****2222222222**********");

				} else 

				{

					System.out.println("**************isAllSelected*****1111111111**********");

					// Setting every mark needs the press inside this narrower box, right of
					// selectAllX.
					if( pointerX > selectAllX && pointerX < getWidth() 
							&& pointerY > selectAllY-10 && pointerY < selectAllY + (30 + ImageAssets.checkBoxUnselected.getHeight())  )
					{


						System.out.println("**************isAllSelected***************");
						allSelected = true;
						for (int i = 0; i < list.checked.length; i++)
							list.checked[i] = true;
					}


				}

				selectedIndex = -1;

			}

		// Clearing the point after the repaint request keeps the next paint from re-arming a
		// control.
		repaint();
		pointerX = -10;
		pointerY = -10;
	}

	public final void pointerDragged(int pX,int pY)
	{
		// Drags go to the list wherever they happen, not only inside the list band.
		list.onDrag( pX, pY );

		repaint();
	}



	/**
	 * Exchange sort, O(n²), done in place on both arrays, and it returns the same names array.
	 * meanings must be at least as long as names, and a null name throws. compareTo orders by
	 * UTF-16 code unit, so capitals sort before lower case. Empty or one-element arrays are left as
	 * they are.
	 */
	public static String[] sortPair(String names[],String meanings[])
	{
		String t=null;
		String tv=null;
		for(int i = 0; i < names.length - 1; i++)
		{
			for(int j = i + 1; j < names.length; j++)
			{
				// Example: names {"b","a"} with meanings {"2","1"} swap at i=0, j=1 into {"a","b"}
				// and {"1","2"}.
				if(names[i].compareTo(names[j]) > 0)
				{
					t = names[i];
					tv= meanings[i];
					names[i] = names[j];
					meanings[i] = meanings[j];
					names[j] = t;
					meanings[j] = tv;
				}
			}
		}
		return (names);
	}

	/**
	 * Both alert commands arrive here and nothing runs, so neither one changes the word list.
	 */
	public final void commandAction(Command c, Displayable d) 
	{

	}

	
}
