import java.applet.Applet;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
* Propriétés nom=valeur gardées comme cookies de la page de l'applet
*<p>
* Les cookies sont lus et rendus au gestionnaire de cookies de l'hôte
* (CookieHandler.getDefault) pour le document base de l'applet.
*/

public class Cookies extends java.util.Properties {

   /**
   * Durée de vie des cookies écrits, en secondes (un an)
   */
   static final int MAX_AGE=365*24*3600;

   /**
   * Lire les cookies de la page de l'applet
   * @param applet L'applet
   */
   public void load(Applet applet) throws IOException, URISyntaxException {
      Map<String,List<String>> headers=CookieHandler.getDefault().get(
         applet.getDocumentBase().toURI(),Collections.<String,List<String>>emptyMap());
      List<String> values=headers.get("Cookie");
      if(values==null) return;
      for(String value : values){
         String[] cookies=value.split(";");
         for(int i=0;i<cookies.length;i++){
            String c=cookies[i].trim();
            int eq=c.indexOf('=');
            // This skips pieces with no name before '=', where eq is 0 or -1. It also skips RFC
            // 2965 attributes such as $Version and $Path.
            if(eq<1 || c.startsWith("$")) continue;
            // A cookie with a Max-Age comes back in the RFC 2965 form, its value in quotes
            setProperty(c.substring(0,eq),c.substring(eq+1).replaceAll("^\"(.*)\"$","$1"));
         }
      }
   }

   /**
   * Rendre les propriétés comme cookies de la page de l'applet
   * @param applet L'applet
   */
   public void save(Applet applet) throws IOException, URISyntaxException {
      Vector<String> values=new Vector<String>();
      Enumeration names=propertyNames();
      while(names.hasMoreElements()){
         String name=(String)names.nextElement();
         // Each property becomes its own Set-Cookie value. The value is written without quotes or
         // escaping, so a ';' in it would split the cookie when it is loaded again.
         values.addElement(name+"="+getProperty(name)+"; Max-Age="+MAX_AGE);
      }
      URI uri=applet.getDocumentBase().toURI();
      // Cookies are stored against the document base, the same URI that load reads from.
      CookieHandler.getDefault().put(uri,Collections.<String,List<String>>singletonMap("Set-Cookie",values));
   }
}
