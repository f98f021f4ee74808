[
{"soap_id": 1, "soap_name": "\u6ecb\u6f64\u57fa\u672c\u7682", "soap_weight": 700, "oil_set": "1,10,0$2,44,0$3,20,0$13,10,0$14,3,0$17,13,0", "add_set": "", "add_water": 0, "img_path": "", "feature": "\u6ecb\u6f64\u76ae\u819a\u3001\u5177\u4fdd\u6fd5\u6548\u679c", "comment": "\u6700\u57fa\u672c\u7c21\u6613\u88fd\u4f5c\u7684\u6ecb\u6f64\u578b\u80a5\u7682", "difficulty": 1.5, "favorite": 0}
]
