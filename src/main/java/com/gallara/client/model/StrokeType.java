package com.gallara.client.model;

/**
 * Stroke.GetStrokeClass passes these constants to PageParser.getStrokeTypeString and checks the
 * result for "WbCore_MT" to pick the class name. Any new constant needs that mapping too.
 */
public enum StrokeType {
	//自由笔迹
	FunTypePencil,
	//荧光笔
	FunTypeYingGuang,
	//排笔
	FunTypePaibi,

	FunTypeFormula,                     //公式笔
	MultiLine,                           //箭头笔迹

	Ellipse,                            //圆
	Parallelogram,                      //平行四边形
	Diamond,                            //菱形
	Trapezoid,                          //梯形
	RightTriangle,                      //直角三角形
	IsocelesTriangle,                   //等腰三角形
	Rectangle,                          //矩形
	BenHuan,                            //正圆
	Pentagon,                           //正五边形
	FivePointStar,                      //五瓣星
	Hexagon,                            //正六边形
	RectangularParallelopiped,          //长方体
	Tetrahedron,                        //正四面体
	Cylinder,                           //圆柱体
	Ellipsoid,                          //椭球体
	TriangularPrism,                    //三棱柱
	Octahedron,                         //正八面体
	Cone,                               //九棱锥
	Dihedron,                           //二面角
	FieldGrid,                          //田字格
	CoordinateSystem,                   //直角坐标系
	EnglishGrid,                        //四线三格

	FunTypeMaoBi,					//毛笔
	MusicGrid,                          //音乐谱号
	DottedLine,                         //虚线生成
	WaveLine,                           //波浪线生成
	TwowayArrow,                        //双箭头
	Arrow,                              //箭头
	Parabola,                           //抛物线
	/**
	 * Kept alongside Parabola, so both constants must stay handled.
	 */
	Parabola1,                          //抛物线由于兼容原因
	FunTypeText,					//文本编辑工具
	FunTypeFreePolygon,				//生成任意多边形
	Ammeter,                            //电流表
	Voltmeter,                          //电压表
	CoordinateSystem_3D,                //三维坐标系
	CoordinateAxis,                     //坐标轴
	FunTypeCompassArc;                  //圆弧
	
}
