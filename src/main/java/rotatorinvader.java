import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Applet that builds the screen one step per paint call, so each loading message can show before
 * the next step runs.
 */
public class rotatorinvader extends Applet implements GameListener
{
	/**
	 * bottom bar
	 */
	BottomBar bb;
	HighBar ap;
	ricanvas sc=null;  // this is the canvas
	public int phase=5;  // paints nothing until init sets phase 0
	
	// background and ink colors, overridable by applet parameters
	Color cs[]={Color.blue,Color.yellow};
	String ss[]={"bg","ink"};

	Cookies ck;
	BestUpdater bu;

	int igl;  // level to begin the game
	/**
	 * initial size reserved for the high bar
	 */
	int hbar=22;
	/**
	 * size of the game in the canvas 
	 */
	Dimension dcase=new Dimension(38,34);
	/* (non-Javadoc)
	 * @see java.applet.Applet#init()
	 */
	public void init()
	{
		// Colours come as hex RGB strings; a bad value is logged and the default colour is kept.
		for (int i=0;i<2;i++)
		{
			String t=getParameter(ss[i]);
			if (t!=null)
				try {
					cs[i]=new Color(Integer.parseInt(t,16));
				} catch (Exception e) {System.out.println(t+" "+e);}
		}

		// for test : beging at a given level
		igl=0;
		String sigl=getParameter("igl");
		// A non-numeric value here throws out of init, unlike the colour parameters.
		if (sigl!=null)
			igl=Integer.parseInt(sigl);
		
		setBackground(cs[0]);
		setForeground(cs[1]);

		sc=new ricanvas();
		sc.setBackground(cs[0]);
								
		// sound provider
		sc.sp=new SoundProvider(this);
		sc.sp_long=new SoundProvider(this);

		// current score and level informations
		ap=new HighBar();
		ap.setBest(0);

		ck=new Cookies();

		// bottom bar
		bb=new BottomBar(this);
		bb.setBackground(cs[0]);
		bb.setForeground(cs[1]);

		// A missing or unreadable cookie leaves the best score at 0.
		try {
			ck.load(this);
		} catch (Exception e) {}
		String sb=ck.getProperty("bst");
		if (sb!=null)
		try {
			ap.setBest(Integer.parseInt(sb));
		} catch (Exception e) {}

		setLayout(null);
		
		sc.setGameListener(this);

		phase=0; repaint();
	}
	/* (non-Javadoc)
	 * @see java.applet.Applet#stop()
	 */
	public void stop()
	{
		sc.sp.stop();
		sc.sp_long.stop();
		sc.stopThread();
	}
	/* (non-Javadoc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g)
	{
		switch (phase)
		{
      // No break: after switching to -2 the message is drawn in the same call.
      case -1 :
        repaint();
        phase=-2;
      case -2 :
        g.drawString
            ("Invalid host. Please go to http://www.games.example",
             10,getSize().height/2);
        break;

			case 0 :
				// fixe les formes avant le layout
				bb.setBounds(0,getSize().height-hbar,getSize().width,hbar);
				add(bb);
				ap.setBounds(0,0,getSize().width,hbar);
				add(ap);
				validate();
				bu=new BestUpdater(this);

				// Each phase schedules the next paint by advancing and calling repaint.
				phase++; repaint();
				break;
			case 1 :
				// On failure phase stays 1 and no repaint is scheduled, so loading is not retried
				// by itself.
				if (loadData())
				{
					phase++;
					repaint();
				}
				break;
			case 2 :
				// loading sounds
				if (getParameter("nosound")==null)
				{
					bb.setText("Loading sounds...");
					sc.sp_long.addSound("extra");
					sc.sp_long.addSound("warning");
					sc.sp_long.addSound("debut");
					sc.sp.addSound("explode");
					sc.sp.addSound("qfire");
					sc.sp.addSound("rson");
				}

				phase++; repaint();
				break;
			case 3 :
				// Canvas is centred using its game size.
				add(sc);
				sc.setLocation((getSize().width-sc.dgame.width)/2,
					(getSize().height-sc.dgame.height)/2);
		
				bb.setText("Game Corner");
				bb.enableButton(true);

				phase++; validate(); repaint();
				break;
			case 4 :
				addKeyListener(sc);
				onNewGame();
				phase++; repaint();
				break;
		}
	}

	/**
	 * routine used to load the datas
	 * @return boolean : true if it succeeded
	 */
	public boolean loadData()
	{
		try {
		    bb.setText("Loading image file...");
		    if (!sc.sip.load(this,getImage(getCodeBase(),"./riimg.png")))
		    {
		      bb.setText("Error loading imgfile..");
		      return false;
		    }
		    
		    // The "URDL" argument is passed for the directional sprites; "life" and "rotator" get
		    // an empty string.
		    sc.sip.addDefinition("hero_0",new Rectangle(80,50,ricanvas.HERO_WIDTH,ricanvas.HERO_HEIGHT),"URDL");
		    sc.sip.addDefinition("hero_1",new Rectangle(97,50,ricanvas.HERO_WIDTH,ricanvas.HERO_HEIGHT),"URDL");
		    
		    sc.sip.addDefinition("life",new Rectangle(120,50,10,13),""); // special
		    
		    sc.sip.addDefinition("rotator",new Rectangle(0,50,62,40),"");
		    sc.sip.addDefinition("rotindex",new Rectangle(140,50,ricanvas.DIRECTOR_WIDTH,ricanvas.DIRECTOR_HEIGHT),"URDL");
		    
		    // load invader images
		    int nbi=0;
		    // Invader sheet: 4 rows of 14 cells of 16x12; every two cells are frames 0 and 1 of
		    // one invader, so 28 invaders (inva0..inva27).
		    Rectangle r=new Rectangle(0,0,ricanvas.ENEMY_WIDTH,ricanvas.ENEMY_HEIGHT);
		    for (int i=0;i<4;i++)
		    {
		      for (int j=0;j<14;j++)
		      {
		        String n="inva"+nbi+"_"+((j%2==0)?0:1);
		        sc.sip.addDefinition(n,r,"URDL");
		        r.x+=r.width;
		        if (j%2==1)
		          nbi++;
		      }
		      r.x=0; r.y+=r.height;
		    }
	    
		}
		catch (Exception e)
	    {
	      System.out.println("loadData : "+e);
	      return false;
	    }

		return true;
	}

	/**
	 * Implement GameListener 
	 */
	
	public void setLevel(int ilevel)
	{
		ap.setLevel(ilevel);
	}
	public void modifyScore(int i)
	{
		// addScore returning true grants an extra life.
		if (ap.addScore(i))
			sc.addLife();
	}
	public void modifyLife(int l)
	{
	}
	public void levelFinished()
	{
	  	setLevel(ap.level+1);    // goes to next level
	}
	public void playerDies()
	{
		// The best score is saved only when it was beaten; save failures are ignored.
		if (ap.updateBest())
		{
			try {
				ck.setProperty("bst",String.valueOf(ap.bst));
				ck.save(this);
			} catch (Exception e) {}
			bu.updateBest(ap.bst,ap.level+1);
		}
	}
	public void actionHappened(String s)
	{
		// Throws on an empty action string.
		if (s.charAt(0)=='n')
		{
			onNewGame();
		}
	}
	public void onNewGame()
    {
		// reinit the game and set the starting level
		sc.newGame(igl);

		ap.newGame();
		setLevel(igl);
		
		repaint();
    }
}
