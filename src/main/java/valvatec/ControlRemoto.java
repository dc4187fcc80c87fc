package valvatec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;


public class ControlRemoto extends JPanel implements ActionListener, ChangeListener, WindowListener  {
	static final long serialVersionUID = 1L;
	public JLabel banner;
	public JColorChooser tcc;
	/* Ventana principal de la aplicación */
	public static JFrame frame;
	static ComponentListener listener;
	/* Etiquetas de cada uno de los botones utilizados. */
	protected static final String BOTON_EXIT= "Cerrar TinyValvatec"; 
	protected static final String BOTON_CONSULTA_PARAM = "Consultar Parametros";
	protected static final String BOTON_PARADA = "Parar Muestreo";
	protected static final String BOTON_CONSULTA_TEMP = "Sensor Temperatura";
	protected static final String BOTON_CONSULTA_PHOTO = "Sensor Luminosidad";
	protected static final String LF_METAL= "Metal";
	protected static final String LF_SYSTEM="System";
	protected static final String LF_MOTIF="Motif";

	/* Etiquetas de cada uno de los combo-boxs utilizados. */
	protected static final String COMBO_TIEMPO = "ComboTiempo";
	protected static final String COMBO_TEMPERATURA = "ComboTemp";
	/* Comandos de los botones de cambio de configuración. */
	protected static final String CAMBIAR_TIMER = "CambiarTimer";
	protected static final String CAMBIAR_MIN_PHOTO = "CambiarPhotoMin";
	protected static final String CAMBIAR_MIN_TEMP = "CambiarTempMin";
	protected static final String CAMBIAR_MAX_TEMP = "CambiarTempMax";
	
	private static final int RETARDO = 900;
	
	/* Constantes para la orden de consulta de parametros.*/
	protected static final int SENSOR_TEMP = 0;
	protected static final int SENSOR_LUZ = 1;
	protected static final int SENSOR_HALL = 2;

	/* Constantes para los registros de comunicación recibidos */
	protected final String NEWLINE = "\n";
	protected final String NEWLINE_DOBLE = "\n\n";
	
	/* Contastantes para los timers */
	protected static final String TIMER_BLINK= "timerBlink";
	protected static final String TIMER_WATCHDOG= "timerWatchDog";
	protected static final int PARPADEO = 600;
	protected static final int WATCHDOG = 7000;
	
	/* Máximo número de eventos recibidos que se almacenan. */
	protected static final int MAX_LINEAS_MENSAJES = 200;

	/* Valores de inicialización. */
	private static final short SIN_INICIALIZAR =-999;
	private static final short TIMER_PARADA=0;
	/**
	 * These static fields hold the current configuration shared by every instance. TIMER_DEFECTO
	 * is in seconds and the temperatures are in Celsius.
	 */
	private static int TIMER_DEFECTO=20;
	private static final int TIMER_MIN_MIN=1;
	private static final int TIMER_MIN_MAX=60;
	private static final int TIMER_SEG_MIN=10;
	private static final int TIMER_SEG_MAX=3600;
	private static int LECTURA_PHOTOSENSOR=SIN_INICIALIZAR;
	private static int PHOTOMIN_DEFECTO=200;
	private static final int PHOTOMIN_MIN=0;
	private static final int PHOTOMIN_MAX=999;
	private static double LECTURA_TEMPERATURA=SIN_INICIALIZAR;
	private static double TEMPMIN_DEFECTO=15;
	private static double TEMPMIN_MIN=0;
	private static double TEMPMIN_MAX=30;
	private static double TEMPMAX_DEFECTO=27;
	private static double TEMPMAX_MIN=15;
	private static double TEMPMAX_MAX=99;
	private static final String SEGUNDOS="Segundos";
	private static final String MINUTOS="Minutos";
	private static String UNIDAD_TIEMPO = SEGUNDOS;
	private static final String CELSIUS="Grados Celsius";
	private static final String FARENHEIT="Grados Farenheit";
	private static String UNIDAD_TEMPERATURA = CELSIUS;
	/**
	 * Passed to the validators so that invalid input is replaced by the current default.
	 */
	private static final boolean CAMBIAR_VALOR=true;

	private final boolean DEBUG = false;

	/* Etiquetas de las distintas pestañas del programa. */
	private JTabbedPane panelEtiquetas;

	/* Campos de texto de los sensores y de su configuración. */
	private JTextField tfTemp;
	private JTextField tfPhoto;
	private JTextField tfHall;
	private JTextField tfTimer;
	private JTextField tfPhotoMin;
	private JTextField tfTempMin;
	private JTextField tfTempMax;
	/* Salida textual de los regisytros de los últimos sensores recibidos. */
	private JTextArea taEventos;
	private Timer timerBlink;
	private Timer timerWatchDog;
	private boolean iniParam=true;
	private short secuencia=0;
	/* Formato de los valores recibidos. */
	private DecimalFormat fmt2Decimales;
	private DecimalFormat fmt2Enteros;
	private DecimalFormat fmt3Enteros;
	private Validador validacion= new Validador();
	
	private TinyValvatec mensajesValvatec;
	
		public ControlRemoto() {
		super(new BorderLayout());

		// Creación del Banner
		banner = new JLabel("TinyValvatec 1.0",SwingConstants.CENTER);
		banner.setForeground(Color.yellow);
		banner.setBackground(Color.blue);
		banner.setOpaque(true);
		banner.setFont(new Font("SansSerif", Font.BOLD, 24));
		banner.setPreferredSize(new Dimension(80, 65));

		JPanel bannerPanel = new JPanel(new BorderLayout());
		bannerPanel.add(banner, BorderLayout.CENTER);
		bannerPanel.setBorder(BorderFactory.createTitledBorder("Control Remoto"));

		add(bannerPanel, BorderLayout.PAGE_START);
		
		// Creamos el panel con las pestañas
		panelEtiquetas = new JTabbedPane();
		panelEtiquetas.addTab("Controles", panelCentral());
		// Mnemonic indexes follow the order in which tabs are added, and registrarMensaje reads
		// tab index 1.
		panelEtiquetas.setMnemonicAt(0, KeyEvent.VK_1);
		panelEtiquetas.addTab("Registro Mensajes", registroMensajes());
		panelEtiquetas.setMnemonicAt(1, KeyEvent.VK_2);
		tcc = new JColorChooser(banner.getForeground());
		tcc.getSelectionModel().addChangeListener(this);
		panelEtiquetas.addTab("Color Banner", tcc);
		panelEtiquetas.setMnemonicAt(2, KeyEvent.VK_3);
		add(panelEtiquetas, BorderLayout.CENTER);
		
		// Definición de la ventana
		frame = new JFrame("ControlRemoto");
		// The close button does nothing by itself. windowClosing disposes the frame and ends the
		// process.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(this);
		
		// instanciamos la clase TinyValvatec
		mensajesValvatec= TinyValvatec.getTinyValvatec();
		
		
		// Definición del Timer para el parpadeo de la luz solo se genera cuando sea necesario
		timerBlink = new Timer(PARPADEO,new TimerListener( this));
		timerBlink.setActionCommand(TIMER_BLINK);
		// An initial delay of 0 makes the first blink toggle happen immediately when the alarm
		// starts.
		timerBlink.setInitialDelay(0);
		
		// Definición del Timer para el watchdog
		timerWatchDog = new Timer(WATCHDOG,new TimerListener( this));
		timerWatchDog.setActionCommand(TIMER_WATCHDOG);
		// Arrancamos el watchdog
		timerWatchDog.setInitialDelay(0);
		timerWatchDog.start();
	}

	protected JPanel panelCentral() {
		JPanel panelCentral = new JPanel();
		panelCentral.setBorder(BorderFactory.createEmptyBorder());
		// Añadimos a la parte central el panel con las lecturas de los sensores.
		panelCentral.setLayout(new BoxLayout(panelCentral, BoxLayout.PAGE_AXIS));

		panelCentral.add(lecturaSensores());
		panelCentral.add(consultaManual());
		panelCentral.add(configSensores());
		panelCentral.add(panelSalir());
		return panelCentral;
	}
	
	protected JPanel lecturaSensores() {
		Font fTextField;
		JPanel panelLecturas= new JPanel();
		panelLecturas.setBorder(BorderFactory.createTitledBorder("Muestreo Sensores"));
		panelLecturas.setLayout( new BoxLayout(panelLecturas, BoxLayout.LINE_AXIS));
		Dimension size = new Dimension(210,160);
				
		// Sensor Temperatura
		JPanel sensorTemp= new JPanel();
		sensorTemp.setBorder(BorderFactory.createTitledBorder("Temperatura"));
		sensorTemp.setLayout(new GridLayout(1,1));
		sensorTemp.setMaximumSize(size);
		sensorTemp.setPreferredSize(size);
		sensorTemp.setMinimumSize(size);
		tfTemp=new JTextField(4);
		fTextField= new Font(tfTemp.getFont().getName(), tfTemp.getFont().getStyle(), 45);
		sensorTemp.setMaximumSize(size);
		sensorTemp.setPreferredSize(size);
		sensorTemp.setMinimumSize(size);
		tfTemp.setEditable(false);
		tfTemp.setBackground(Color.WHITE);
		tfTemp.setFocusable(false);
		tfTemp.setHorizontalAlignment( SwingConstants.CENTER );
		tfTemp.setFont(fTextField);
		sensorTemp.add(tfTemp);
				
		// Sensor Luminosidad
		JPanel sensorPhoto= new JPanel();
		sensorPhoto.setBorder(BorderFactory.createTitledBorder("Luminosidad"));
		sensorPhoto.setLayout(new GridLayout(1,1));
		sensorPhoto.setMaximumSize(size);
		sensorPhoto.setPreferredSize(size);
		sensorPhoto.setMinimumSize(size);
		tfPhoto=new JTextField(3);
		tfPhoto.setEditable(false);
		tfPhoto.setBackground(Color.WHITE);
		tfPhoto.setFocusable(false);
		tfPhoto.setHorizontalAlignment( SwingConstants.CENTER );
		tfPhoto.setFont(fTextField);
		sensorPhoto.add(tfPhoto);
		
		// Panel con el Sensor de Campo Magnético (Efecto Hall)
		JComponent sensorHall= new JPanel();
		sensorHall.setBorder(BorderFactory.createTitledBorder("Efecto Hall"));
		sensorHall.setLayout(new GridLayout(1,1));
		sensorHall.setMaximumSize(size);
		sensorHall.setPreferredSize(size);
		sensorHall.setMinimumSize(size);	
		tfHall=new JTextField(3);
		tfHall.setEditable(false);
		tfHall.setBackground(Color.WHITE);
		tfHall.setFocusable(false);
		tfHall.setHorizontalAlignment( SwingConstants.CENTER );
		tfHall.setFont(fTextField);
		sensorHall.add(tfHall);
			
		// Añadimos los tres paneles al panel con las lecturas de los sensores.
		panelLecturas.add(sensorTemp);
		panelLecturas.add(sensorPhoto);
		panelLecturas.add(sensorHall);
		return panelLecturas;
	}
	
	protected JPanel consultaManual() {
		JPanel panelConsultas= new JPanel();
		panelConsultas.setBorder(BorderFactory.createTitledBorder("Lectura Manual Sensores"));
		panelConsultas.setLayout( new GridLayout(1,2));

		// Botón de consulta llas sensor de temperatura
		JButton bConsultaTemp= new JButton(BOTON_CONSULTA_TEMP);
		bConsultaTemp.addActionListener(this);
		panelConsultas.add(bConsultaTemp);

		// Botón de consulta llas sensor luminosidad
		JButton bConsultaPhoto= new JButton(BOTON_CONSULTA_PHOTO);
		bConsultaPhoto.addActionListener(this);
		panelConsultas.add(bConsultaPhoto);
		return panelConsultas;
	}
	
	protected JPanel configSensores() {
		Font fTextField2;
		// The formats are created here, during construction. Every actualizar* method and
		// validator depends on them already existing.
		inicializarFormatos();
		JPanel panelConfig= new JPanel();
		panelConfig.setBorder(BorderFactory.createTitledBorder("Configuraciones"));
		panelConfig.setLayout( new GridLayout(0,2));
		
		// Definición del panel con el caja de texto para el periódo del timer y su botón
		JPanel panelPeriodo= new JPanel();
		panelPeriodo.setBorder(BorderFactory.createTitledBorder("Intervalo Muestreo (0 = PARADO)"));
		tfTimer = new JTextField("", 2);
		// One Validador instance is shared by all four fields. verify tells them apart by
		// component identity.
		tfTimer.setInputVerifier(validacion);
		tfTimer.addActionListener(validacion);
		tfTimer.setColumns(5);
		// This reads tfTemp's font, so lecturaSensores must run before configSensores, as the
		// order in panelCentral ensures.
		fTextField2= new Font(tfTemp.getFont().getName(), tfTimer.getFont().getStyle(), 20);
		tfTimer.setEditable(true);
		tfTimer.setBackground(Color.WHITE);
		tfTimer.setFocusable(true);
		tfTimer.setHorizontalAlignment( SwingConstants.CENTER );
		tfTimer.setFont(fTextField2);	
		tfTimer.setToolTipText("Pulse [Parar Muestreo] para detenerlo. Introduzca un valor > CERO para activarlo");
		JButton bTimer = new JButton("Cambiar");
		bTimer.setActionCommand(CAMBIAR_TIMER);
		bTimer.addActionListener(this);
		// Caja de textro para el mínimo del fotosensor y su botón
		tfPhotoMin = new JTextField("",3);
		tfPhotoMin.setInputVerifier(validacion);
		tfPhotoMin.addActionListener(validacion);
		tfPhotoMin.setColumns(5);
		tfPhotoMin.setEditable(true);
		tfPhotoMin.setBackground(Color.WHITE);
		tfPhotoMin.setFocusable(true);
		tfPhotoMin.setHorizontalAlignment( SwingConstants.CENTER );
		tfPhotoMin.setFont(fTextField2);
		JButton bPhotoMin = new JButton("Cambiar");
		bPhotoMin.setActionCommand(CAMBIAR_MIN_PHOTO);
		bPhotoMin.addActionListener(this);
		// Componemos el panel con el timer,, el fotosensor y sus botones
		panelPeriodo.add(tfTimer);
		panelPeriodo.add(bTimer);
		panelPeriodo.add(tfPhotoMin);
		panelPeriodo.add(bPhotoMin);

		// Panel para el control del fotosensor
		JPanel panelPhotoMin= new JPanel();
		panelPhotoMin.setBorder(BorderFactory.createTitledBorder("Valor MIN Fotosensor"));
		panelPhotoMin.add(tfPhotoMin);
		panelPhotoMin.add(bPhotoMin);

		//Panel para la configuración de la temperatura
		JPanel panelTempMin= new JPanel();
		panelTempMin.setBorder(BorderFactory.createTitledBorder("MIN Temperatura"));
		tfTempMin = new JTextField("",2);
		tfTempMin.setInputVerifier(validacion);
		tfTempMin.addActionListener(validacion);
		tfTempMin.setColumns(5);
		tfTempMin.setEditable(true);
		tfTempMin.setBackground(Color.WHITE);
		tfTempMin.setFocusable(true);
		tfTempMin.setHorizontalAlignment( SwingConstants.CENTER );
		tfTempMin.setFont(fTextField2);
		JButton bTempMin = new JButton("Cambiar");
		bTempMin.setActionCommand(CAMBIAR_MIN_TEMP);
		bTempMin.addActionListener(this);
		panelTempMin.add(tfTempMin);
		panelTempMin.add(bTempMin);
		JPanel panelTempMax= new JPanel();
		panelTempMax.setBorder(BorderFactory.createTitledBorder("MAX Temperatura"));
		tfTempMax = new JTextField("",2);
		tfTempMax.setInputVerifier(validacion);
		tfTempMax.addActionListener(validacion);
		tfTempMax.setColumns(5);
		tfTempMax.setEditable(true);
		tfTempMax.setBackground(Color.WHITE);
		tfTempMax.setFocusable(true);
		tfTempMax.setHorizontalAlignment( SwingConstants.CENTER );
		tfTempMax.setFont(fTextField2);
		JButton bTempMax = new JButton("Cambiar");
		bTempMax.setActionCommand(CAMBIAR_MAX_TEMP);
		bTempMax.addActionListener(this);
		panelTempMax.add(tfTempMax);
		panelTempMax.add(bTempMax);

		// Panel para el tipo de unidad de tiempo
		JPanel panelUniTiempo= new JPanel();
		panelUniTiempo.setBorder(BorderFactory.createTitledBorder("Unidades de Tiempo"));
		String[] uniTimer={SEGUNDOS,MINUTOS};
		JComboBox cbUniTiempo = new JComboBox(uniTimer);
		cbUniTiempo.setSelectedIndex(0);
		cbUniTiempo.setActionCommand(COMBO_TIEMPO);
		cbUniTiempo.addActionListener(this);
		panelUniTiempo.add(cbUniTiempo);

		// Panel para el tipo de unidad de temperatura
		JPanel panelUniTemp= new JPanel();
		panelUniTemp.setBorder(BorderFactory.createTitledBorder("Unidad Temperatura"));
		String[] uniTemp={CELSIUS,FARENHEIT};
		JComboBox cbUniTemp = new JComboBox(uniTemp);
		cbUniTemp.setSelectedIndex(0);
		cbUniTemp.setActionCommand(COMBO_TEMPERATURA);
		cbUniTemp.addActionListener(this);
		panelUniTemp.add(cbUniTemp);

		//Añadimos todos lo componentes a la interfaz
		panelConfig.add(panelPeriodo);
		panelConfig.add(panelPhotoMin);
		panelConfig.add(panelTempMin);
		panelConfig.add(panelTempMax);
		panelConfig.add(panelUniTiempo);
		panelConfig.add(panelUniTemp);
		return panelConfig;
	}
	
	protected JPanel panelSalir() {
		// Creamos el panel para el boton de Salida y lo añadimos.
		JPanel panelPie= new JPanel(new GridLayout(0,3));
		Dimension size= new Dimension(620,110);
		panelPie.setMinimumSize(size);
		panelPie.setPreferredSize(size);
		panelPie.setMaximumSize(size);

		// Creamos un panel para seleccionar el look and field 
		JPanel radioPanel = new JPanel(new GridLayout(3, 0));
		radioPanel.setBorder(BorderFactory.createTitledBorder("Apariencia"));
		ButtonGroup bg1 = new ButtonGroup();

		JRadioButton rb1 = new JRadioButton();
		rb1.setText("Metal");
		rb1.setActionCommand(LF_METAL);
		rb1.addActionListener(this);
		rb1.setSelected(true);
		bg1.add(rb1);

		JRadioButton rb2 = new JRadioButton();
		rb2.setText("System");
		rb2.setActionCommand(LF_SYSTEM);
		rb2.addActionListener(this);
		bg1.add(rb2);

		JRadioButton rb3 = new JRadioButton();
		rb3.setText("Motif");
		rb3.setActionCommand(LF_MOTIF);
		rb3.addActionListener(this);
		bg1.add(rb3);
		radioPanel.add(rb1);
		radioPanel.add(rb2);
		radioPanel.add(rb3);
		
		// Creamos un panel para consultar los parametros de control del Remoto
		JPanel panelConsulta= new JPanel(new GridLayout(2,0));
		panelConsulta.setBorder(BorderFactory.createTitledBorder("Control Remoto"));
		
		JButton bConsulta= new JButton(BOTON_CONSULTA_PARAM);
		bConsulta.addActionListener(this);
		panelConsulta.add(bConsulta);
		
		JButton bParada= new JButton(BOTON_PARADA);
		bParada.addActionListener(this);
		panelConsulta.add(bParada);
		
		// Creamos y añadimos el botón de salida
		JPanel panelSalir= new JPanel();
		panelSalir.setBorder(BorderFactory.createTitledBorder("Salir"));
		JButton bSalir = new JButton(BOTON_EXIT);
		bSalir.addActionListener(this);
		panelSalir.add(bSalir);	
		
		// Juntamos todo en un mismo panel
		panelPie.add(radioPanel, BorderLayout.PAGE_START);
		panelPie.add(panelConsulta);
		panelPie.add(panelSalir);
		panelPie.setBorder(BorderFactory.createTitledBorder("Varios"));
		
		return panelPie;
	}
	
	protected JPanel registroMensajes(){
		JPanel panelRegistro= new JPanel();
		taEventos = new JTextArea();
		taEventos.setEditable(false);
		taEventos.setLineWrap(true);
		JScrollPane panelScroll= new JScrollPane(taEventos);
		panelScroll.setPreferredSize(new Dimension(610,545));
		panelRegistro.add(panelScroll);
		return panelRegistro;
	}
	
	private void inicializarFormatos() {
		fmt2Enteros= new DecimalFormat("00");
		fmt3Enteros= new DecimalFormat("#000");
		fmt2Decimales= new DecimalFormat("#0.00");
	}

	// Tratamiento de los eventos.
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();   

		// Ends the process directly, without going through windowClosing.
		if (BOTON_EXIT.equals(command)) {
			System.exit(0);
		} else if (BOTON_CONSULTA_PARAM.equals(command)){
			new Thread(new Runnable() {
				public void run() {
					try {
						consultarParametros();
					} catch (Exception e1) {

					}
				}
			}).start();
		} else if (BOTON_CONSULTA_TEMP.equals(command)){
			try {
				mensajesValvatec.consultarSensorTemperatura();
			} catch (Exception e1) {

			}
		}else if (BOTON_CONSULTA_PHOTO.equals(command)){
			try {
				mensajesValvatec.consultarFotosensor();
			} catch (Exception e1) {

			}
		}else if (BOTON_PARADA.equals(command)){
			try {
				// Stopping sends a period of TIMER_PARADA, which is 0.
				mensajesValvatec.modificarConfigTimer( TIMER_PARADA);
			} catch (Exception e1) {

			}

		} else if(CAMBIAR_TIMER.equals(command)){
			try {
				// This sends the stored TIMER_DEFECTO in seconds, not the field text. Pressing the
				// button first runs the field's verifier, and while the value is invalid the press
				// does not go through, so the stored value matches the accepted input.
				mensajesValvatec.modificarConfigTimer( TIMER_DEFECTO);
			} catch (Exception e1) {

			}
		} else if(CAMBIAR_MIN_PHOTO.equals(command)){
			try{
				mensajesValvatec.modificarConfigFotosensor( (short) PHOTOMIN_DEFECTO);
			} catch (Exception e1) {

			}
		} else if((CAMBIAR_MIN_TEMP.equals(command)) || (CAMBIAR_MAX_TEMP.equals(command))){
			try{
				mensajesValvatec.modificarConfigTemperatura( 
						(short) Math.round(TEMPMIN_DEFECTO), (short) Math.round(TEMPMAX_DEFECTO) );
			} catch (Exception e1) {
				
			}
		} else if(COMBO_TIEMPO.equals(command)){
			// Obtenemos el ComboBox que lanzó el evento
			JComboBox cb = (JComboBox)e.getSource();
			cambiarUnidades((String) cb.getSelectedItem());
		} else if (COMBO_TEMPERATURA.equals(command)){
			JComboBox cb = (JComboBox)e.getSource();
			cambiarUnidades((String) cb.getSelectedItem());
		} else if (LF_METAL.equals(command)){
			
			cambioApariencia(LF_METAL);
		} else if (LF_SYSTEM.equals(command)){
			cambioApariencia(LF_SYSTEM);
		} else if (LF_MOTIF.equals(command)){
			cambioApariencia(LF_MOTIF);
		}
	}

	private void cambioApariencia(String lookAndFeel) {
		if (lookAndFeel != null) {
			if (lookAndFeel.equals(LF_METAL)) {
				lookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
		    } else if (lookAndFeel.equals(LF_SYSTEM)) {
		    	lookAndFeel = UIManager.getSystemLookAndFeelClassName();
		    } else if (lookAndFeel.equals(LF_MOTIF)) {
		    	// This class may not exist on every platform. The exception is caught and the
		    	// current look and feel is kept.
		    	lookAndFeel = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		    } else {
		    	lookAndFeel = UIManager.getCrossPlatformLookAndFeelClassName();
		    }

		    try {
				UIManager.setLookAndFeel(lookAndFeel);
				// The existing components must be refreshed and the frame repacked because the new
				// look and feel can change component sizes.
				SwingUtilities.updateComponentTreeUI(frame);
				frame.pack();
			} catch (ClassNotFoundException e) {
				System.err.println("No se encuentra la clase para el look and feel:" +  lookAndFeel);
				System.err.println("Se utiliza la apariencia por defecto.");
			} catch ( UnsupportedLookAndFeelException e) {
				System.err.println("No se puede utilizar el look and feel (" + lookAndFeel
		                           + ") on this platform.");
				System.err.println("Se utiliza la apariencia por defecto.");
			} catch (Exception e) {
				System.err.println("No se puede obtener el " + " look and feel (" + lookAndFeel + ").");
				System.err.println("Se utiliza la apariencia por defecto.");
				e.printStackTrace();
			}
		}
	}
	

	
	// Estado del ColorChooser
	public void stateChanged(ChangeEvent e) {
		Color newColor = tcc.getColor();
		banner.setForeground(newColor);
	}

	public static void main(String[] args) throws Exception {
		/* Usar una prioridad de cola evento para el init del interfaz grafico.
		 * Asi nos aseguramos que el programa sea seguro por threads */
		TinyValvatec.main(args);
	}

	/**
	 * Creación de la interfaz y su visualización
	 */
	public static void createAndShowGUI() {
		//Create and set up the content pane.
		JComponent newContentPane = new ControlRemoto();
		newContentPane.setOpaque(true); //content panes must be opaque
		frame.setContentPane(newContentPane);
		//Display the window.
		frame.pack();
		frame.setVisible(true);

	}
	
	public void windowActivated(WindowEvent arg0) {
		// Only the first activation of the window triggers the full query. Later activations do
		// nothing.
		if (iniParam){
			iniParam=false;	
			new Thread(new Runnable() {
				public void run() {
					try {
						consultarTodo();
					} catch (Exception e) {
					}
				}
			}).start();
		}
	}

	public void windowClosed(WindowEvent arg0) {
	}

	public void windowClosing(WindowEvent arg0) {
		frame.dispose();
		System.exit(0);
	}

	public void windowDeactivated(WindowEvent arg0) {
	}

	public void windowDeiconified(WindowEvent arg0) {
	}

	public void windowIconified(WindowEvent arg0) {
	}

	public void windowOpened(WindowEvent arg0) {
	}
	
	/**
	 * The cast only holds after createAndShowGUI has installed a ControlRemoto as the content
	 * pane.
	 */
	public static ControlRemoto getContentPane(){
		return (ControlRemoto) frame.getContentPane();
	}

	/* Clase interna para la validación de datos */
	private class Validador extends InputVerifier implements ActionListener{
		/**
		 * Focus cannot leave an invalid field. Because verify runs with CAMBIAR_VALOR, the field
		 * has already been rewritten with the default, so the next attempt to leave it passes as
		 * long as the default is in range.
		 */
		public boolean shouldYieldFocus(JComponent entrada) {
			// Validación del dato de la entrada; si no es correcto se emite un pitido.
			boolean esOK=verify(entrada);
			if (esOK){
				return true;
			} else {
				Toolkit.getDefaultToolkit().beep();
				return false;
			}

		}

		public boolean verify(JComponent entrada) {
			if(entrada==tfTimer){
				return comprobarTimer(CAMBIAR_VALOR);
			} else if (entrada==tfPhotoMin){
				return comprobarPhotoMin(CAMBIAR_VALOR);
			} else if (entrada==tfTempMin){
				return comprobarTempMin(CAMBIAR_VALOR);
			} else if (entrada==tfTempMax){
				// The current Celsius minimum is passed as the lower bound for the maximum.
				return comprobarTempMax(CAMBIAR_VALOR,TEMPMIN_DEFECTO);
			} 
			return true;
		}

		protected boolean comprobarTimer(boolean cambiar){
			boolean correcto=true;
			int valorTimer=0;

			// Definición de los parametros mínimo, máximo y por defecto de cada una de las variables
			// para cada una de las unidades de tiempo (segundos y minutos).
			int timerMin=TIMER_SEG_MIN;
			int timerDef=TIMER_DEFECTO;
			int timerMax=TIMER_SEG_MAX;
			String tiempo=" (segundos).";
			if(UNIDAD_TIEMPO.equals(MINUTOS)){
				timerMin=TIMER_MIN_MIN;
				// The default in minutes is derived from seconds. For example, 20 s becomes 1
				// minute because the result is never below 1.
				timerDef=convertirSegundosMinutos(timerDef);
				timerMax=TIMER_MIN_MAX;
				tiempo=" (minutos).";
			} 
			// While sampling is stopped the stored period is 0, out of range, so the minimum is used.
			if(timerDef<timerMin){
				timerDef=timerMin;
			}
			String menError="Debe introducir un valor entre "+timerMin+" y "+timerMax+ tiempo;
			// Recuperación y comprobación del valor introducido por el usuario
			try{
				// DecimalFormat.parse reads the leading number and ignores what follows, so
				// "12abc" gives 12. Empty or non-numeric text throws ParseException, which falls
				// back to the default.
				valorTimer=fmt2Enteros.parse(tfTimer.getText()).intValue();
			} catch (ParseException pe){
				if(cambiar){
					valorTimer=timerDef;
				}
				correcto=false;
			}
			// Verificación del rango válido
			if ((valorTimer<timerMin) || (valorTimer>timerMax)){
				if(cambiar){
					valorTimer=timerDef;
				}
				correcto=false;
			}
			// PopUp de advertencia en caso de ser incorrecto el valor introducido
			if(!correcto){
				JOptionPane.showMessageDialog(frame, menError, "Error Timer", JOptionPane.ERROR_MESSAGE);
			}
			// Modificación del valor de TIMER_DEFECTO .
			if(correcto){
				if(UNIDAD_TIEMPO.equals(SEGUNDOS)){
					TIMER_DEFECTO=valorTimer;
				}else{
					// Minutes are stored as seconds, so the range of 1 to 60 minutes becomes 60 to
					// 3600 s.
					TIMER_DEFECTO=convertirMinutosSegundos(valorTimer);
				}
			}
			// Impresión en la caja de teto y selección del valor.
			tfTimer.setText(fmt2Enteros.format(valorTimer));
			tfTimer.selectAll();
			return correcto;	
		}
		
		protected boolean comprobarPhotoMin(boolean cambiar){
			boolean correcto=true;
			String menError;
			int valorPhotoMin=0;
			
			int photoMin=PHOTOMIN_MIN;
			int photoDef=PHOTOMIN_DEFECTO;
			int photoMax=PHOTOMIN_MAX;

			menError="Debe introducir un valor entre "+photoMin+" y "+photoMax+".";
			try{
				valorPhotoMin=fmt3Enteros.parse(tfPhotoMin.getText()).shortValue();
			} catch (ParseException pe){
				if(cambiar){
					valorPhotoMin=photoDef;
				}
				correcto=false;
			}
			// Verificación del rango válido
			if ((valorPhotoMin<photoMin) || (valorPhotoMin>photoMax)){
				if(cambiar){
					valorPhotoMin=photoDef;
				}
				correcto=false;
			}
			// PopUp de advertencia en caso de ser incorrecto el valor introducido
			if(!correcto){
				JOptionPane.showMessageDialog(frame, menError, "Error MIN Luminosidad", JOptionPane.ERROR_MESSAGE);
			}
			// Modificación del valor de PHOTOMIN_DEFECTO .
			if(correcto){
				PHOTOMIN_DEFECTO=valorPhotoMin;
			}
			// "#000" pads to three digits, for example 7 becomes "007".
			tfPhotoMin.setText(fmt3Enteros.format(valorPhotoMin));
			tfPhotoMin.selectAll();
			return correcto;	
		}

		protected boolean comprobarTempMin(boolean cambiar){
			String menError=null;
			boolean correcto=true;
			double valorTempMin=0;

			double tempMinMin=TEMPMIN_MIN;
			double tempMinDef=TEMPMIN_DEFECTO;
			double tempMinMax=TEMPMIN_MAX;

			if(UNIDAD_TEMPERATURA.equals(FARENHEIT)){
				// Fahrenheit bounds are rounded inward to whole degrees: 0 °C gives 32 and 30 °C
				// gives 86.
				tempMinMin=Math.ceil(convertirCelsiusFarenheit(TEMPMIN_MIN));
				tempMinDef= convertirCelsiusFarenheit(TEMPMIN_DEFECTO);
				tempMinMax=Math.floor(convertirCelsiusFarenheit(TEMPMIN_MAX));
			}  
			menError="Debe introducir un valor entre "+fmt2Decimales.format(tempMinMin)
						+" y "+fmt2Decimales.format(tempMinMax)+".";
			try{
				// Only the integer part of the input is kept, so "20.75" is checked and stored as
				// 20.
				valorTempMin=fmt2Decimales.parse(tfTempMin.getText()).shortValue();
			} catch (ParseException pe){
				if(cambiar){
					valorTempMin=tempMinDef;
				}
				correcto=false;
			}
			// Verificación del rango válido
			if ((valorTempMin<tempMinMin) || (valorTempMin>tempMinMax)){
				if(cambiar){
					valorTempMin=tempMinDef;
				}
				correcto=false;
			}
			// PopUp de advertencia en caso de ser incorrecto el valor introducido
			if(!correcto){
				JOptionPane.showMessageDialog(frame, menError, "Error MIN Temperatura", JOptionPane.ERROR_MESSAGE);
			}
			// Modificación del valor de TEMPMIN_DEFECTO .
			if(correcto){
				if(UNIDAD_TEMPERATURA.equals(CELSIUS)){
					TEMPMIN_DEFECTO=valorTempMin; 
				}else{
					// The conversion back to Celsius rounds to a whole degree, for example 70 °F
					// gives 21.11, which is stored as 21.
					TEMPMIN_DEFECTO=convertirFarenheitCelsius(valorTempMin);
				}
			}		
			tfTempMin.setText(fmt2Decimales.format(valorTempMin));
			tfTempMin.selectAll();
			return correcto;
		}
		
		protected boolean comprobarTempMax(boolean cambiar, double minimo){
			String menError=null;
			boolean correcto=true;
			double valorTempMax=0;

			// The lower bound for the maximum is the minimum rounded up to a whole degree, and
			// never below TEMPMAX_MIN. For example, 15.4 rounds to 15, which is below 15.4, so it
			// becomes 16. A minimum of 10 gives 15.
			double tempMaxMin=Math.round(minimo);
			if(tempMaxMin < minimo){
				tempMaxMin++;
			}
			if(tempMaxMin < TEMPMAX_MIN){
				tempMaxMin=TEMPMAX_MIN;
			}
			double tempMaxDef=TEMPMAX_DEFECTO;
			double tempMaxMax=TEMPMAX_MAX;
			// In Fahrenheit, the lower bound computed from minimo is converted, so a minimum of
			// 15 gives ceil(59) = 59; the upper bound is floor(210.2) = 210.
			if(UNIDAD_TEMPERATURA.equals(FARENHEIT)){
				tempMaxMin=Math.ceil(convertirCelsiusFarenheit(tempMaxMin));
				tempMaxDef=convertirCelsiusFarenheit(TEMPMAX_DEFECTO);	
				tempMaxMax=Math.floor(convertirCelsiusFarenheit(TEMPMAX_MAX));
			}  
			menError="Debe introducir un valor entre "+fmt2Decimales.format(tempMaxMin)
				+" y "+fmt2Decimales.format(tempMaxMax)+".";
			
			try{
				valorTempMax=fmt2Decimales.parse(tfTempMax.getText()).doubleValue();
			} catch (ParseException pe){
				if(cambiar){
					valorTempMax=tempMaxDef;
				}
				correcto=false;
			}
			// Verificación del rango válido
			if ((valorTempMax<tempMaxMin) || (valorTempMax>tempMaxMax)){
				if(cambiar){
					valorTempMax=tempMaxDef;
				}
				correcto=false;
			}
			// PopUp de advertencia en caso de ser incorrecto el valor introducido
			if(!correcto){
				JOptionPane.showMessageDialog(frame, menError, "Error MAX temperatura", JOptionPane.ERROR_MESSAGE);
			}
			// Modificación del valor de TEMPMAX_DEFECTO .
			if(correcto){
				if(UNIDAD_TEMPERATURA.equals(CELSIUS)){
					TEMPMAX_DEFECTO=valorTempMax; 
				}else{
					TEMPMAX_DEFECTO=convertirFarenheitCelsius(valorTempMax);
				}
			}		
			tfTempMax.setText(fmt2Decimales.format(valorTempMax));
			tfTempMax.selectAll();
			return correcto;
		}
		
		public void actionPerformed(ActionEvent ae) {
			JTextField entrada=(JTextField)ae.getSource();
			shouldYieldFocus(entrada);
			entrada.selectAll();
		}
	}

	/* Captura el evento producido desde el receptor y actualiza el valor de temperatura
	 * así como modifica el color del texto de la temperatura.
	 * Parámetros obligados: temperatura en grados Celsius con dos decimales.
	 */
	public void actualizarValorTemp(double valor, int min, int max){
		LECTURA_TEMPERATURA=valor;
		if(UNIDAD_TEMPERATURA.equals(CELSIUS)){
			tfTemp.setText(fmt2Decimales.format(valor));
		}else{
			tfTemp.setText(fmt2Decimales.format(convertirCelsiusFarenheit(valor)));
		}
		// Alarm colours always compare the Celsius reading against the stored Celsius limits
		// truncated to int, whatever unit is being displayed.
		actualizarFondoTemp(    LECTURA_TEMPERATURA , (int)TEMPMIN_DEFECTO, (int)TEMPMAX_DEFECTO);
	}
	
	public void actualizarFondoTemp(double valor, int min, int max){
		// Nothing is coloured until a first reading replaces the SIN_INICIALIZAR sentinel.
		if(LECTURA_TEMPERATURA!=SIN_INICIALIZAR){
			if( valor < min){
				// Below the minimum, the background stays yellow without blinking. Above the
				// maximum, timerBlink alternates yellow and white. It is started only if it is not
				// running, so repeated readings do not restart the cycle.
				if( timerBlink.isRunning()){
					timerBlink.stop();
				}
				tfTemp.setBackground(Color.YELLOW);
			} else if( valor > max){
				if( !timerBlink.isRunning()){
					timerBlink.start();
				}
			} else {
				if( timerBlink.isRunning()){
					timerBlink.stop();
				}
				tfTemp.setBackground(Color.WHITE);
			}
		}
	}
	
	public void actualizarValorPhoto(int valor, int min){
		LECTURA_PHOTOSENSOR=valor;
		tfPhoto.setText(fmt3Enteros.format(valor));
		actualizarFondoPhoto(LECTURA_PHOTOSENSOR, min);

	}

	public void actualizarFondoPhoto(int valor, int min){
		if(LECTURA_PHOTOSENSOR!=SIN_INICIALIZAR){
			// A reading below the photosensor minimum turns red and stays red until a reading at
			// or above it arrives.
			if( valor < min){
				tfPhoto.setBackground(Color.RED);
			} else {
				tfPhoto.setBackground(Color.WHITE);
			}
		}
	}

	public void actualizarHall(String valor){
		tfHall.setText(valor);

		// The comparison with "On" is case-sensitive, and a null valor throws
		// NullPointerException.
		if( valor.equals("On")){
			tfHall.setBackground(Color.GREEN);
		} else {
			tfHall.setBackground(Color.WHITE);
		}
	}
	
	public void actualizarTimer(int valor){
		// Remote updates are skipped while the user has focus in the field. This keeps typed text
		// from being overwritten, but the stored value is not updated either.
		if(!tfTimer.isFocusOwner()){
			TIMER_DEFECTO=valor;
			if(UNIDAD_TIEMPO.equals(SEGUNDOS)){
				tfTimer.setText(fmt2Enteros.format(valor));
			}else{
				tfTimer.setText(fmt2Enteros.format(convertirSegundosMinutos(valor)));
			}
			// While sampling is stopped, the readings show "---" on red. The threshold updates
			// below leave these backgrounds alone unless sampling is active.
			if(TIMER_DEFECTO==TIMER_PARADA){
				if( timerBlink.isRunning()){
					timerBlink.stop();
				}
				tfTemp.setText("---");
				tfTemp.setBackground(Color.RED);
				tfPhoto.setText("---");
				tfPhoto.setBackground(Color.RED);
				tfTimer.setBackground(Color.RED);
			} else{
				tfTimer.setBackground(Color.WHITE);
			}
		}
	}

	public void actualizarPhotoMin(int valor){
		if(!tfPhotoMin.isFocusOwner()){
			PHOTOMIN_DEFECTO=(short) valor;
			tfPhotoMin.setText(Integer.toString(valor));
			if(TIMER_DEFECTO!=TIMER_PARADA){
				actualizarFondoPhoto(LECTURA_PHOTOSENSOR, PHOTOMIN_DEFECTO);
			}
		}
	}

	public void actualizarTempMin(int valor){
		if(!tfTempMin.isFocusOwner()){
			TEMPMIN_DEFECTO=valor;
			if(UNIDAD_TEMPERATURA.equals(CELSIUS)){
				tfTempMin.setText(fmt2Decimales.format(valor));
			}else{
				tfTempMin.setText(fmt2Decimales.format(convertirCelsiusFarenheit(valor)));
			}
			if(TIMER_DEFECTO!=TIMER_PARADA){
				actualizarFondoTemp(LECTURA_TEMPERATURA, (int) TEMPMIN_DEFECTO, (int) TEMPMAX_DEFECTO);
			}
		}
	}

	public void actualizarTempMax(int valor){
		if(!tfTempMax.isFocusOwner()){
			TEMPMAX_DEFECTO=valor;
			if(UNIDAD_TEMPERATURA.equals(CELSIUS)){
				tfTempMax.setText(fmt2Decimales.format(valor));
			}else{
				tfTempMax.setText(fmt2Decimales.format(convertirCelsiusFarenheit(valor)));
			}
			if(TIMER_DEFECTO!=TIMER_PARADA){
				actualizarFondoTemp(LECTURA_TEMPERATURA, (int) TEMPMIN_DEFECTO, (int) TEMPMAX_DEFECTO);
			}
		}
	}

	public void registrarMensaje(String mensaje){
		// The text area is reached through the tab structure: tab index 1 must be the panel built
		// by registroMensajes, with the JScrollPane as its first child. Reordering tabs or
		// wrapping the scroll pane breaks these casts.
		JPanel pEventos =(JPanel) panelEtiquetas.getComponentAt(1);
		JScrollPane pScroll = (JScrollPane) pEventos.getComponent(0);
		JTextArea taMen = (JTextArea) pScroll.getViewport().getView();
		taMen.append(mensaje+ NEWLINE_DOBLE);
		
		// The log is cleared entirely, not trimmed, once it passes MAX_LINEAS_MENSAJES lines. Each
		// message adds at least two lines because of NEWLINE_DOBLE, so a run of single-line
		// messages clears it after about 100 of them.
		if(taMen.getLineCount()>MAX_LINEAS_MENSAJES){
			taMen.setText("");
		}
		// Moving the caret to the end keeps the latest message in view.
		taMen.setCaretPosition(taMen.getDocument().getLength());
	}
	
	private void cambiarUnidades(String unidad) {
		// Each branch acts only when the unit actually changes, so reselecting the current item
		// does nothing.
		if (unidad.equals(CELSIUS) && !(unidad.equals(UNIDAD_TEMPERATURA))){
			UNIDAD_TEMPERATURA=CELSIUS;
			// The reading is redrawn only if one has arrived and sampling is running, so the "---"
			// display survives a unit change.
			if (LECTURA_TEMPERATURA!=SIN_INICIALIZAR && TIMER_DEFECTO!=TIMER_PARADA){
				tfTemp.setText(fmt2Decimales.format(LECTURA_TEMPERATURA));
			}
			// TEMPMIN_DEFECTO and TEMPMAX_DEFECTO are always held in Celsius. Only the displayed
			// text is converted.
			tfTempMin.setText(fmt2Decimales.format(TEMPMIN_DEFECTO));
			tfTempMax.setText(fmt2Decimales.format(TEMPMAX_DEFECTO));
		}else if (unidad.equals(FARENHEIT) && !(unidad.equals(UNIDAD_TEMPERATURA))){
			UNIDAD_TEMPERATURA=FARENHEIT;
			if (LECTURA_TEMPERATURA!=SIN_INICIALIZAR && TIMER_DEFECTO!=TIMER_PARADA){
				tfTemp.setText(fmt2Decimales.format(convertirCelsiusFarenheit(LECTURA_TEMPERATURA)));
			}
			tfTempMin.setText(fmt2Decimales.format(convertirCelsiusFarenheit(TEMPMIN_DEFECTO)));
			tfTempMax.setText(fmt2Decimales.format(convertirCelsiusFarenheit(TEMPMAX_DEFECTO)));
		} else if (unidad.equals(SEGUNDOS) && !(unidad.equals(UNIDAD_TIEMPO))){
			UNIDAD_TIEMPO=SEGUNDOS;
			// TIMER_DEFECTO is always held in seconds.
			tfTimer.setText(fmt2Enteros.format(TIMER_DEFECTO));
		} else if (unidad.equals(MINUTOS) && !(unidad.equals(UNIDAD_TIEMPO))){
			UNIDAD_TIEMPO=MINUTOS;
			tfTimer.setText(fmt2Enteros.format(convertirSegundosMinutos(TIMER_DEFECTO)));
		}
	}
	
	private double convertirCelsiusFarenheit(double celsius) {
		// For example, 27 °C gives 80.6 °F.
		return (celsius*9/5)+32;
	}
	
	private double convertirFarenheitCelsius(double farenheit){
		// The result is rounded to a whole degree, for example 80.6 °F gives 27.
		return Math.round((farenheit-32)*5/9);
	}

	private int convertirSegundosMinutos(int segundos){
		short minutos=0;
		// The stopped check reads TIMER_DEFECTO, not the argument, so this returns 0 whenever
		// sampling is stopped, whatever value is passed.
		if(TIMER_DEFECTO!=TIMER_PARADA){
			// The division is integer division before Math.round, so the result is truncated: 119
			// s gives 1 minute and 20 s gives 0, which is then raised to 1.
			minutos=(short) Math.round(segundos/60);
			if(minutos<=0){ // con menos de 60 seg la división entera da 0
				minutos=1;
			}
		}
		return minutos;
	}

	private int convertirMinutosSegundos(int minutos){
		return minutos*60;
	}
	
	/* Clase para gestionar los eventos/señales causados por el los eventos generados por los timers*/
	private class TimerListener implements ActionListener{
		public TimerListener(ControlRemoto cr){
		}
		
		public void actionPerformed(ActionEvent e){
			short mensajes=3;
			// Obtenemos el comando recibido para identificar el timer
			String comando= e.getActionCommand();
			if(comando.equals(TIMER_BLINK)){
				// Any background other than yellow, including the red used while stopped, flips to
				// yellow.
				if ( tfTemp.getBackground().equals( Color.YELLOW)){
					tfTemp.setBackground(Color.WHITE);
				} else {
					tfTemp.setBackground(Color.YELLOW);
				}
			} else if (comando.equals(TIMER_WATCHDOG)){
				switch(secuencia){
					case 0:
						mensajesValvatec.consultarConfigTemperatura();
						break;
					case 1:
						mensajesValvatec.consultarConfigFotosensor();
						break;
					case 2:
						mensajesValvatec.consultarConfigTimer();
						break;
				}
				// This cycles 0, 1, 2, 0 and so on. One configuration is queried per watchdog
				// tick, so all three are refreshed every 3 × 7000 ms = 21 s. The value of mensajes
				// must match the number of cases.
				secuencia = (short) ((secuencia +1) % mensajes);
			}
			
		}
	}

	/**
	 * Envía comandos de consultar todos los parametros de los sensores.
	 */
	public void consultarTodo() throws Exception {
		consultarParametros();
		if ( TIMER_DEFECTO != TIMER_PARADA){
			// These pauses run on the calling thread, so windowActivated and the button run
			// consultarTodo and consultarParametros on a thread of their own.
			Thread.sleep(RETARDO);  
			// Consultamos ambos sensores.
			mensajesValvatec.consultarAmbos();
		}
	}
	
	/**
	 * Envía comandos para obtener todos los parametros de control de los sensores al controlador
	 */
	public void consultarParametros() throws Exception {
		// Solicitando los parametros de configuración iniciales del Timer.
		Thread.sleep(RETARDO);	
		// Requests are spaced by RETARDO, 900 ms, so consultarParametros takes about 2.7 s in
		// total.
		mensajesValvatec.consultarConfigTimer();
		// Solicitando los parametros de configuración iniciales del Fotosensor.
		Thread.sleep(RETARDO);
		mensajesValvatec.consultarConfigFotosensor();

		// Solicitando los parametros de configuración iniciales del Sensor Temperatura.
		Thread.sleep(RETARDO);
		mensajesValvatec.consultarConfigTemperatura();
	}

}
